package app.ui.filters2

import androidx.test.core.app.ApplicationProvider
import app.filters2.FiltersDataStoreManager
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.filters.models.FilterAirlineRule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DuplicateFilterActionTest {
    @Test
    fun duplicateStoresACopyWithItsOwnIdAfterTheOriginal() {
        val store = FiltersDataStoreManager(ApplicationProvider.getApplicationContext())
        val night = Filter(title = "Night", airlineRule = FilterAirlineRule(listOf("BAW")))

        runBlocking { DuplicateFilterAction(night, listOf(night), this, store)() }

        val stored = runBlocking { store.filtersFlow.first() }
        assertEquals(listOf("Night", "Night copy"), stored.map { it.title })
        assertNotEquals(night.id, stored[1].id)
        assertEquals(night.airlineRule, stored[1].airlineRule)
    }
}
