package app.forecast.model;

/**
 * The place a forecast is for. Nothing reads its fields, so none is mapped.
 */
public class City {
}
