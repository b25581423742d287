/*
 * Final request builder that fixes BaseRequestBuilder's self type to itself and adds no members.
 */
package app.request;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class TypedRequestBuilder<TranscodeType>
        extends BaseRequestBuilder<TypedRequestBuilder<TranscodeType>, TranscodeType> {
}
