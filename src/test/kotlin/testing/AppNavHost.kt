package testing

import android.app.Application
import android.content.ComponentName
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.MainActivityViewModel
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/** The manifest does not declare a bare fragment activity: the returned chain registers it before [rule] starts it. */
fun withFragmentActivity(rule: TestRule): RuleChain = RuleChain.outerRule { base, _ ->
    object : Statement() {
        override fun evaluate() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
            base.evaluate()
        }
    }
}.around(rule)

/** Stands for the map at the start of the graph (the map screen itself needs a map engine and its servers). */
class StartDestinationFragment : Fragment()

/**
 * The app's navigation graph in [activity], starting at a plain screen in the map's place, with the activity's
 * view model being [viewModel] (see [screenViewModel]) as the app's dialogs look it up.
 */
fun appNavHost(activity: FragmentActivity, viewModel: MainActivityViewModel): NavController {
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
    ViewModelProvider(activity.viewModelStore, factory)[MainActivityViewModel::class.java]
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
    val navController = host.navController
    val graph = navController.navInflater.inflate(R.navigation.nav_graph)
    (graph.findNode(R.id.mapFragment) as FragmentNavigator.Destination).setClassName(StartDestinationFragment::class.java.name)
    navController.graph = graph
    return navController
}
