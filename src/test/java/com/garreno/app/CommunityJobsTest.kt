/*
 * Drives the community tab of MainActivity under Robolectric, with one test per user job: feed
 * paging and tag switches, a blocked author, the VIP tag, comments on a post, links in comments,
 * publishing, the live chat and delayed view counts. Each test starts from communityTab and acts
 * only through taps, scrolls and text entry on shown views, using CommunityRun's helpers. It then
 * checks both what the screen lists and what the server now stores, which standIn reads back as
 * JSON. The settle waits after each action let requests and list updates finish before the next
 * step or assertion runs.
 */
package com.garreno.app

import android.view.View
import android.widget.TextView
import app.support2.PreferenceStore
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.community.create_post.CreatePostFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.ReportedPosts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The community jobs (J38–J44), each from the launcher through the app's screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1600dp")
class CommunityJobsTest : CommunityRun() {

    @Test
    fun feedPagesLikesAndVotesInTheTagsPolls() {
        // communityTab logs in as Ana by default, so the like and the poll vote below are counted
        // under her account.
        val activity = communityTab()
        val feed = fragment(activity, CommunityFragment::class.java)!!.binding.recycler
        // The tag chips and the live entry are found among the texts of the feed's own recycler,
        // alongside the posts.
        assertTrue(texts(feed).toString(), texts(feed).containsAll(listOf("Geral", "Dúvidas", "Live: tirando dúvidas")))
        // The like is sent by tapping the row's infoLayout_0286 view, or its nearest clickable
        // ancestor. Post 2 must therefore read exactly 1 like afterwards, which holds only if it
        // started with none.
        tap(row(feed, "Minha primeira foto com luz natural").findViewById<View>(R.id.infoLayout_0286)!!)
        assertEquals(1, standIn("app/posts/2")["likes_count"].asInt)
        // The sixteenth post of "Geral" comes with the second page.
        feed.scrollBy(0, 100_000)
        // The first large scroll reaches the end of the first page and gets 2500 ms for the next
        // page to arrive. The second scroll brings the appended rows into layout so their texts
        // can be found.
        settle(2500)
        feed.scrollBy(0, 100_000)
        settle(500)
        // The assertion message is the list of shown texts, so a failure reports what the feed
        // held.
        assertTrue(texts(feed).toString(), texts(feed).contains("Dica de fotografia 13"))
        // Returning to the top brings the tag chips at the head of the list back on screen before
        // they are tapped.
        feed.scrollToPosition(0)
        settle(500)
        tap(activity, "Dúvidas", 2500)
        // Tapping the poll option "Retrato" on a "Dúvidas" post must leave post 4's votes_count at
        // 2 on the server.
        tap(activity, "Retrato")
        assertEquals(2, standIn("app/posts/4")["poll"]["votes_count"].asInt)
        // Back on "Geral", no row keeps the poll's options.
        tap(activity, "Geral", 2500)
        // A recycled row reused for a "Geral" post must not still show the poll option from the
        // "Dúvidas" list.
        assertFalse(texts(feed).contains("Retrato"))
    }

    @Test
    fun aFirstPageWithABlockedAuthorsPostStillLeadsToTheNextPage() {
        // Carla blocked Ana earlier, so Ana's post is left out of the first page of "Geral".
        PreferenceStore(RuntimeEnvironment.getApplication()).putObject(ReportedPosts(arrayListOf(1)), "reported_users")
        val activity = communityTab("carla@example.com", "admin789")
        val feed = fragment(activity, CommunityFragment::class.java)!!.binding.recycler
        assertFalse(texts(feed).contains("Minha primeira foto com luz natural"))
        // With one post dropped from the first page, the two scrolls must still fetch the second
        // page.
        feed.scrollBy(0, 100_000)
        settle(2500)
        feed.scrollBy(0, 100_000)
        settle(500)
        assertTrue(texts(feed).toString(), texts(feed).contains("Dica de fotografia 13"))
    }

    @Test
    fun vipTagOpensItsOwnPageWithItsPosts() {
        val activity = communityTab()
        tap(activity, "VIP", 2500)
        val shown = texts(activity.window.decorView)
        // Texts are read from the whole window rather than the feed's recycler, because the VIP
        // page replaces the feed.
        assertTrue(shown.toString(), shown.containsAll(listOf("Sala VIP", "Material extra só para alunos")))
    }

    @Test
    fun postScreenTakesTwoCommentsAReplyAnEditAndADeleteInOneVisit() {
        val activity = communityTab()
        // views_count is read before the post is opened, so the later check proves that opening it
        // adds exactly one view.
        val views = standIn("app/posts/2")["views_count"].asInt
        tap(row(fragment(activity, CommunityFragment::class.java)!!.binding.recycler, "Minha primeira foto com luz natural"), 3000)
        val screen = fragment(activity, PostDetailFragmentV2::class.java)!!
        val list = screen.binding.recycler
        assertTrue(texts(list).toString(), texts(list).contains("Obrigada!"))
        assertEquals(views + 1, standIn("app/posts/2")["views_count"].asInt)
        // send opens the comment popup by tapping opener, writes text and taps the popup's
        // actionImage to submit. The default opener, the input's clickable_view, starts a new
        // comment; a row's replyBtn or editBtn starts a reply or an edit.
        fun send(text: String, opener: View = screen.binding.commentInput.findViewById(R.id.clickable_view)!!) {
            tap(opener, 500)
            screen.binding.commentPopup.input.getEditText().setText(text)
            tap(screen.binding.commentPopup.input.findViewById(R.id.actionImage)!!)
        }
        send("Primeiro comentário")
        send("Segundo comentário")
        send("Resposta da Ana", row(list, "Que foto linda!").findViewById(R.id.replyBtn)!!)
        send("Primeiro editado", row(list, "Primeiro comentário").findViewById(R.id.editBtn)!!)
        // Opening the edit popup on the second comment and then tapping deleteButton removes that
        // comment instead of changing it.
        tap(row(list, "Segundo comentário").findViewById(R.id.editBtn)!!, 500)
        tap(screen.binding.commentPopup.deleteButton)
        // row fails the test when the text is absent, so these two calls check that the edited
        // comment and the reply are listed.
        row(list, "Primeiro editado")
        row(list, "Resposta da Ana")
        val comments = standIn("app/posts/2/comment").asJsonArray
        // On the server, the edited comment comes first, then the existing "Que foto linda!", and
        // the second comment is gone. comments[1] holds that comment's replies: the earlier
        // "Obrigada!" followed by the new one.
        assertEquals(listOf("Primeiro editado", "Que foto linda!"), comments.map { it["comment"].asString })
        assertEquals(listOf("Obrigada!", "Resposta da Ana"), comments[1]["reply"].asJsonArray.map { it["comment"].asString })
    }

    @Test
    fun onlyAProducersCommentsShowLinksAsTheListScrolls() {
        // Twenty comments, each containing a web address, are posted by Bruno through api before
        // the app is launched.
        val others = (1..20).map { "Comentário $it em www.example.com" }
        others.forEach { api("POST", "app/posts/2/comment", """{"comment":"$it"}""", "bruno@example.com", "senha456") }
        // Carla's comment is posted last. It is the one whose address must become a link.
        api("POST", "app/posts/2/comment", """{"comment":"Veja www.example.com"}""", "carla@example.com", "admin789")
        val activity = communityTab()
        tap(row(fragment(activity, CommunityFragment::class.java)!!.binding.recycler, "Minha primeira foto com luz natural"), 3000)
        val list = fragment(activity, PostDetailFragmentV2::class.java)!!.binding.recycler
        // links counts the URL spans on the comment's TextView; row first scrolls the list until
        // that row is bound.
        val links = { comment: String -> (text(row(list, comment), comment) as TextView).urls.size }
        // The other rows are then checked from the last to the first, so scrolling rebinds views
        // that earlier held Carla's row, and each must show no link.
        assertEquals(1, links("Veja www.example.com"))
        // Further down, the rows reuse the producer's row.
        for (comment in others.reversed()) assertEquals(comment, 0, links(comment))
    }

    @Test
    fun textAndImagePostsArePublishedAndShownInTheFeed() {
        val activity = communityTab()
        // Each pass opens the new-post menu, picks the type and publishes. For the image post,
        // pickImage answers the chooser with image.png served through the app's FileProvider.
        for ((type, desc) in listOf("Texto" to "Post de texto da Ana", "Imagem" to "Post de imagem da Ana")) {
            tap(activity, "Nova publicação")
            tap(activity, type)
            val create = fragment(activity, CreatePostFragment::class.java)!!
            if (type == "Imagem") {
                tap(create.binding.pickImageButton, 500)
                pickImage(activity)
            }
            create.binding.descInput.setText(desc)
            tap(create.binding.publishButton, 3000)
        }
        // Switching to "Dúvidas" and back to "Geral" reloads the feed, so both new posts must
        // appear.
        tap(activity, "Dúvidas", 2500)
        tap(activity, "Geral", 2500)
        val feed = texts(fragment(activity, CommunityFragment::class.java)!!.binding.recycler)
        assertTrue(feed.toString(), feed.containsAll(listOf("Post de texto da Ana", "Post de imagem da Ana")))
        val posts = standIn("app/social?tag=1")["posts"].asJsonArray
        // The server lists tag 1 newest first, so the image post, published second, precedes the
        // text post. Its image path contains "/uploads/", so the picked file reached the server.
        assertEquals(listOf("IMAGE", "TEXT"), posts.take(2).map { it["type"].asString })
        assertTrue(posts[0]["image"].asString.contains("/uploads/"))
    }

    @Test
    fun liveChatShowsAndSendsMessages() {
        val activity = communityTab()
        tap(row(fragment(activity, CommunityFragment::class.java)!!.binding.recycler, "Live: tirando dúvidas"), 3000)
        val live = fragment(activity, LiveFragment::class.java)!!
        assertTrue(texts(live.binding.rvComments).contains("Boa noite!"))
        val send = live.binding.sendButton.findViewById<View>(R.id.actionImage)!!
        // Tapping send with an empty input must show the "Escreva uma mensagem" prompt.
        tap(send, 500)
        assertTrue(texts(activity.window.decorView).contains("Escreva uma mensagem"))
        live.binding.sendButton.getEditText().setText("Olá, pessoal")
        tap(send)
        assertTrue(texts(live.binding.rvComments).contains("Olá, pessoal"))
        // The sent message must also be stored in live 6's comments on the server, not only shown
        // in rvComments.
        val chat = standIn("app/live/6/comments")["comments"].asJsonArray.map { it["comment"].asString }
        assertTrue(chat.toString(), chat.contains("Olá, pessoal"))
    }

    @Test
    fun postsShownInTheFeedReachTheServerAtTheNextStart() {
        val views = standIn("app/posts/11")["views_count"].asInt
        val activity = communityTab()
        // Showing post 11 in the feed does not add a view at once.
        assertEquals(views, standIn("app/posts/11")["views_count"].asInt)
        // Recreating the activity runs its start-up again, and only then does the earlier showing
        // reach the server as one more view.
        activity.recreate()
        settle(3000)
        assertEquals(views + 1, standIn("app/posts/11")["views_count"].asInt)
    }
}
