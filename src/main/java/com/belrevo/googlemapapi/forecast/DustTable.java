/*
 * A plain holder for one dust record: an id plus nine integer values. DustDataParser builds these
 * from JSON and DustDBHandler builds them from database rows. Their getters supply the database
 * insert and the intent extras.
 */
package com.belrevo.googlemapapi.forecast;

public class DustTable {

    /**
     * The fields are package-private, so code in this package can read them without the getters.
     */
    int id;
    int shomal;
    int jonoob;
    int shargh;
    int gharb;
    int markaz;
    int shomal_gharb;
    int shomal_shargh;
    int jonoob_gharb;
    int jonoob_shargh;

    /**
     * Leaves every field at 0 so callers can fill it through setters, as getAllDB does for each
     * cursor row.
     */
    public DustTable(){}

    /**
     * The parameter order must match the call in DustDataParser. Since all ten are ints, a
     * mismatch would put values in the wrong fields with no compile error.
     */
    public DustTable (int id, int shomal, int jonoob, int shargh, int gharb, int markaz, int shomal_gharb, int shomal_shargh, int jonoob_gharb, int jonoob_shargh) {
        this.gharb = gharb;
        this.id = id;
        this.jonoob = jonoob;
        this.jonoob_gharb = jonoob_gharb;
        this.jonoob_shargh = jonoob_shargh;
        this.markaz = markaz;
        this.shargh = shargh;
        this.shomal = shomal;
        this.shomal_gharb = shomal_gharb;
        this.shomal_shargh = shomal_shargh;
    }

    /**
     * Getters and setters pass values through unchanged, with no range checks, so any int,
     * including negatives, is kept.
     */
    public int getGharb() {
        return gharb;
    }

    public void setGharb(int gharb) {
        this.gharb = gharb;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJonoob() {
        return jonoob;
    }

    public void setJonoob(int jonoob) {
        this.jonoob = jonoob;
    }

    public int getJonoob_gharb() {
        return jonoob_gharb;
    }

    public void setJonoob_gharb(int jonoob_gharb) {
        this.jonoob_gharb = jonoob_gharb;
    }

    public int getJonoob_shargh() {
        return jonoob_shargh;
    }

    public void setJonoob_shargh(int jonoob_shargh) {
        this.jonoob_shargh = jonoob_shargh;
    }

    public int getMarkaz() {
        return markaz;
    }

    public void setMarkaz(int markaz) {
        this.markaz = markaz;
    }

    public int getShargh() {
        return shargh;
    }

    public void setShargh(int shargh) {
        this.shargh = shargh;
    }

    public int getShomal() {
        return shomal;
    }

    public void setShomal(int shomal) {
        this.shomal = shomal;
    }

    public int getShomal_gharb() {
        return shomal_gharb;
    }

    public void setShomal_gharb(int shomal_gharb) {
        this.shomal_gharb = shomal_gharb;
    }

    public int getShomal_shargh() {
        return shomal_shargh;
    }

    public void setShomal_shargh(int shomal_shargh) {
        this.shomal_shargh = shomal_shargh;
    }
}
