/*
 * Wraps the FAQ list Gson reads from the JSON key d; getFaqList returns null when that key is
 * absent.
 */
package dk.brarono.okbilistkit.entities.faq;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaqResponse {

    @SerializedName("d")
    private List<FaqObj> faqList = null;

    public List<FaqObj> getFaqList() {
        return faqList;
    }
}
