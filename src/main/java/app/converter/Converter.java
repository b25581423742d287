package app.converter;

public interface Converter<I, O> {

    public O convert(I input);

}
