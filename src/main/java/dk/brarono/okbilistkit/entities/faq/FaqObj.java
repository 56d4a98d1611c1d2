/*
 * Maps one FAQ entry from JSON, with Gson filling the private fields by the keys named in
 * SerializedName. Keys missing from the JSON leave the strings null and rating and visits at zero.
 */
package dk.brarono.okbilistkit.entities.faq;

import com.google.gson.annotations.SerializedName;

public class FaqObj {

    @SerializedName("__type")
    private String type;

    @SerializedName("CalculatedRating")
    private long rating;

    @SerializedName("Answer")
    private String answer;

    @SerializedName("Question")
    private String question;

    @SerializedName("Visits")
    private int visits;

    @SerializedName("Url")
    private String url;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public long getRating() {
        return rating;
    }

    public int getVisits() {
        return visits;
    }
}
