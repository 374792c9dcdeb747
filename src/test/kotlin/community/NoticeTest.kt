package community

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.fetch2.LongLookup
import app.notice.Notice
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class NoticeTest {
    private val app = Community()

    @After fun tearDown() = app.close()

    @Test fun `COMM-8 a klass's notices come newest first over two pages, each opening the tenant's notice page with the ticket token`() {
        @Suppress("UNCHECKED_CAST")
        val notices = app.graph.getKlassNoticeUseCaseProvider.get() as LongLookup<Notice>
        val list = paged(runBlocking { notices(101, 2, "ticket-token") })
        // A list shows what it holds: reading the last item asks for the next page.
        awaitMain { (0 until list.itemCount).forEach(list::getItem); list.itemCount == 3 }
        val items = list.snapshot().items
        assertEquals(listOf("Quiz is open", "Slides uploaded", "Welcome"), items.map { it.title })
        assertEquals(listOf(false, true, false), items.map { it.hasAttachment })
        assertEquals("https://tenant-a.qube.test/app/klass/101/notice/nt-101-2?token=ticket-token", items[1].detailWebUrl)
        assertEquals("Park Teacher" to "acc-a-master", items[0].name to items[0].accountKey)
    }
}
