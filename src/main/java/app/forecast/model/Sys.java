package app.forecast.model;

/**
 * The "sys" block of a forecast item. Nothing reads its fields, so none is mapped.
 */
public class Sys {
}
