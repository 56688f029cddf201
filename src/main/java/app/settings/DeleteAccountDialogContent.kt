package app.settings

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

/**
 * The deletion dialog's body: the question before a request, a spinner while it runs, then the
 * outcome.
 */
@Composable
fun DeleteAccountDialogContent(
    inProgress: MutableState<Boolean>,
    isAccountDeleted: MutableState<Boolean?>,
) {
    when {
        inProgress.value -> CircularProgressIndicator()
        isAccountDeleted.value == true -> Text(stringResource(R.string.account_deletion_requested))
        isAccountDeleted.value == false -> Text(stringResource(R.string.account_deletion_failed))
        else -> Text(stringResource(R.string.account_deletion_prompt))
    }
}
