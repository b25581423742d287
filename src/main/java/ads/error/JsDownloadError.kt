/*
 * Passes code 130, MRAID_DOWNLOAD_JS_ERROR and an optional caller message to w1.
 */
package ads.error

import com.vungle.ads.internal.protos.Sdk
import ads.error.w1

internal class JsDownloadError(errorMessage: String? = null) : w1(
  130,
  Sdk.SDKError.b_2.MRAID_DOWNLOAD_JS_ERROR,
  errorMessage,
)
