/*
 * Passes code 10042, no reason value and a fixed message to w1.
 */
package ads.error

import ads.error.w1

internal class InvalidAdStateError : w1(
  10042,
  null,
  "Ad state is invalid",
)
