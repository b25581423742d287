/*
 * Holds an ad error as a category, a description and format arguments behind getters; the code is
 * fixed at -1 and the domain is null unless a subclass overrides getDomain.
 */
package app.ads2;

public class AdError implements ErrorDetails {
    public String _description;
    public Object[] _errorArguments;
    private Enum _errorCategory;

    public Enum<?> getErrorCategory() {
        return _errorCategory;
    }

    public int getCode() {
        return -1;
    }

    public String getDescription() {
        return _description;
    }

    public Object[] getErrorArguments() {
        return _errorArguments;
    }

    public String getDomain() {
        return null;
    }

    /**
     * The varargs array is stored by reference, so getErrorArguments returns the same array.
     */
    public AdError(Enum<?> category, String description, Object... errorArguments) {
        _errorCategory = category;
        _description = description;
        _errorArguments = errorArguments;
    }
}
