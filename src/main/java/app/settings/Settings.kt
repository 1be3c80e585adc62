/*
 * Parsed settings values, and the handler that builds them from the settings data and a JSON
 * object.
 */
package app.settings

import app.ads.fetch.FixedLimitResolver
import app.common.AppSettingsData
import app.flags.RetryConfig
import org.json.JSONObject

/** Settings that expire at expiresAt (ms), with their limits, switches and rates. */
class AppSettings(
    val expiresAt: Long,
    val resolver: FixedLimitResolver,
    val retryConfig: RetryConfig,
    val firstRate: Double,
    val secondRate: Double,
    val intervalSeconds: Int,
)

interface RetryHandler {
    /**
     * Takes the settings data and its JSON and returns a complete AppSettings.
     */
    fun parseConfig(settingsData: AppSettingsData, json: JSONObject): AppSettings
}
