package app.purchase

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dorvenia.planefinder.R

/** The premium art the purchase screen shows in place of the offers while the store has none. */
@Composable
fun DemoArtPanel(modifier: Modifier = Modifier) {
    Image(painter = painterResource(R.drawable.purchase_demo_art), contentDescription = null, modifier = modifier)
}
