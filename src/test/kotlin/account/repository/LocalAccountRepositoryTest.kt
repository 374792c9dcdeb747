package account.repository

import account.model.Account
import account.model.AccountAttribute
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.melroren.qube.data.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalAccountRepositoryTest {
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Context>(), AppDatabase::class.java
    ).build()
    private val repository = LocalAccountRepository(db.getAlbumDao(), Dispatchers.IO)

    private fun account(key: String, isMain: Boolean) =
        Account(key, "t-$key", "$key@qube.test", key, "", isMain, AccountAttribute(false, false))

    @After fun tearDown() = db.close()

    @Test fun `the stored accounts are listed and the main one is current`() = runBlocking {
        repository.saveAccounts(listOf(account("a", false), account("b", true)))
        assertEquals(listOf("a", "b"), repository.getAccounts().map { it.key }.sorted())
        assertEquals("b", repository.getCurrentAccount()!!.key)
        assertEquals("b", repository.observeAccounts().first()!!.key)
    }

    @Test fun `with no main account the current account is none`() = runBlocking {
        repository.saveAccounts(listOf(account("a", false)))
        assertNull(repository.getCurrentAccount())
        assertNull(repository.observeAccounts().first())
    }
}
