/*
 * Carries the settings that one Review.init call builds: context, template, store link and
 * optional custom texts. Dialogs ask it for layouts and titles. Each title comes from the custom
 * array when the array is long enough, else from a string resource, and four of the five titles
 * are then formatted with a star number.
 */
package jp.obdanex.review;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class Config {
    final Context context;
    final Template templateId;
    final Uri uri;
    final String[] strings;

    Config(@NonNull Context context, @NonNull Template template, @NonNull String appId, @Nullable String[] strings) throws Exception {
        this.context = context;

        templateId = template;
        // appId is parsed as a URI exactly as given, and Review.onStore opens it with ACTION_VIEW.
        uri = Uri.parse(appId);
        this.strings = strings;

        // The fields are assigned before this check, but any template other than the three listed
        // throws NotTemplateException, which Review.init catches.
        switch (template) {
            case Yellow:
            case Dark:
            case Blue:
                break;
            default:
                throw new NotTemplateException();
        }
    }

    int getDialogRater() {
        return R.layout.dialog_rater;
    }

    int getDialogStore() {
        return R.layout.dialog_store;
    }

    int getDialogThank() {
        return R.layout.dialog_thank;
    }

    // custom text at the given index, or the string resource as fallback
    private String obdanexString(int index, int id) {
        // The custom slots are 0 for the rater title, 1 positive, 2 negative, 3 store and 4 thank.
        // An array of length 2 supplies only the title and the positive text, and the rest fall
        // back to resources.
        if (strings != null && strings.length > index) {
            return strings[index];
        } else {
            return context.getString(id);
        }
    }

    Template getTemplate() {
        return templateId;
    }

    String getRaterTitle() {
        return obdanexString(0, R.string.rater_title);
    }

    String getRaterConf(int star) {
        // 4 and 5 stars take the positive text and 1 to 3 the negative, matching the branch in
        // Review.onStar.
        if (star > 3) {
            return getRaterPositive(star);
        } else {
            return getRaterNegative(star);
        }
    }

    String getRaterPositive(int star) {
        return String.format(obdanexString(1, R.string.rater_positive), star);
    }

    String getRaterNegative(int star) {
        return String.format(obdanexString(2, R.string.rater_negative), star);
    }

    String getStoreTitle(int star) {
        return String.format(obdanexString(3, R.string.store_title), star);
    }

    String getThankTitle(int star) {
        return String.format(obdanexString(4, R.string.thank_title), star);
    }
}
