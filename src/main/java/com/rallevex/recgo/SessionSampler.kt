package com.rallevex.recgo

class SessionSampler(
    private val settings: SettingsStore,
    private val installations: InstallationsApi,
    private val remoteConfig: RemoteConfigProvider,
    private val scope: ClickHandler,
    private val logger: Pipeline
) : SamplingPolicy {

    /** Obtains the Firebase installation identifier or an empty string on failure. */
    private suspend fun getInstallationId(): String =
        try {
            RecgoStore.awaitTask(installations.getId())
        } catch (e: Exception) {
            ""
        }

    /** Determines whether this session should be sampled based on settings and remote config. */
    override suspend fun isSamplingAllowed(): Boolean {
        remoteConfig.refreshSettings()
        // A local override wins over the remote default, and sampling is on when neither is set.
        val enabled = (
            remoteConfig.overrides.getSamplingOverride() ?: (
                remoteConfig.defaults.getSamplingFlag() ?: true
            )
        )
        if (!enabled) return false
        // Because the threshold is drawn once per process, every call in a process gives the same
        // answer for a given rate; a rate of 1.0 always samples and 0.0 almost never does.
        return sampleThreshold <= remoteConfig.getSampleRate()
    }

    companion object {
        const val ZERO_FLAG = 0

        // Random value drawn once per process
        private val sampleThreshold = Math.random()
    }
}
