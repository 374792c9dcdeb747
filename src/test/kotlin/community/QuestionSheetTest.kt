package community

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuestionSheetTest {
    private val app = Community()

    @After fun tearDown() = app.close()

    @Test fun `COMM-10 the question sheet refuses a too-short text with its message, then saves the typed text with the question's picture`() {
        val key = "00000000-0000-4000-8000-00000000a003"
        app.tap("My page")
        app.tap("My questions")
        app.await("What does this stack trace mean?")
        app.tapNear("What does this stack trace mean?", "expand")
        app.tap("question_modify_button")
        app.type("Hm?")
        app.tap("button_question_create")
        app.await("10,000")

        app.type("What does this stack trace mean? It points at line 12.")
        app.tap("button_question_create")
        awaitMain { app.server.state.questions.single { it.key == key }.content.endsWith("line 12.") }
        assertEquals(listOf("trace.png"), app.server.state.questions.single { it.key == key }.images.map { it.name })
    }
}
