/*
 * Shows each question's enunciation as one TextView row, from the list given at construction.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.persistence.model.Question

/**
 * The statement of a quiz question, shown above its answers.
 */
class QuestionAdapter(private val questions: ArrayList<Question>) : RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder>() {

    class QuestionViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The count is read from the list on each call, so changes to the list show only after a
     * notify call.
     */
    override fun getItemCount(): Int = questions.size

    /**
     * The root of item_question must be a TextView, or the cast throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder =
        QuestionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_question, parent, false) as TextView)

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        holder.text.text = questions[position].enunciation
    }
}
