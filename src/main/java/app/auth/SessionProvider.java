package app.auth;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke calls preferencesDataStoreFile with the repository context and the name "session".
 */
public final class SessionProvider implements Function0 {
    public final SessionDataStoreManager repository;

    public SessionProvider(SessionDataStoreManager repository) {
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        return androidx.datastore.preferences.PreferenceDataStoreFile.preferencesDataStoreFile(repository.context, "session");
    }
}
