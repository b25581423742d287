/*
 * Passes code 2, the INVALID_APP_ID reason and a fixed message to w1.
 */
package ads.error

import com.vungle.ads.internal.protos.Sdk
import ads.error.w1

internal class EmptyAppIdError : w1(
  2,
  Sdk.SDKError.b_2.INVALID_APP_ID,
  "App ID is empty",
)
