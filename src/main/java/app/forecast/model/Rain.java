/*
 * Gson target for "rain"; it has no fields, so nothing is kept.
 */
package app.forecast.model;

@SuppressWarnings({
        "unused",
        "used by Gson"
})
public class Rain {

}
