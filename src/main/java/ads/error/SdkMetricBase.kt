/*
 * Base for metrics: a fixed metric type, optional meta text and a subclass-supplied value.
 */
package ads.error

import com.vungle.ads.internal.protos.Sdk

internal abstract class SdkMetricBase(
  val metricType: Sdk.SDKMetric.b_2,
) {
  var meta: String? = null

  abstract val value: Long
}
