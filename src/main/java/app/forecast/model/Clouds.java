package app.forecast.model;

/**
 * The cloud cover of a forecast item. Nothing reads its fields, so none is mapped.
 */
public class Clouds {
}
