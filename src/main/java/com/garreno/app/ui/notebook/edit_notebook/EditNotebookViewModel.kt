/*
 * Turns each note passed to saveNote into a repository save call, and exposes that call's LiveData
 * result for the fragment to observe.
 */
package com.garreno.app.ui.notebook.edit_notebook

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.api.Resource
import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.model.Note

class EditNotebookViewModel(repository: ProductsRepository) : ViewModel() {
    private val noteData = MutableLiveData<Note>()

    /**
     * switchMap swaps to the new save's LiveData each time a note is set, and runs only while the
     * result is observed.
     */
    var saveResult: LiveData<Resource<Note>> = noteData.switchMap { note ->
        repository.saveNote(note.lesson_id.toString(), note)
    }
        private set

    fun saveNote(note: Note) {
        noteData.value = note
    }
}
