/*
 * Lists the three dialog colour schemes that Config accepts. Each getter maps a constant to its
 * numbered theme or drawable: Yellow to 1, Dark to 2 and Blue to 3. getTheme supplies the theme
 * for the Dialog that BaseDialog creates. The default branches return the Yellow resource and are
 * reached only if a constant is added without its own case.
 */
package jp.obdanex.review;

public enum Template {
    Yellow(1),
    Dark(2),
    Blue(3);

    private final int id;

    Template(int id) {
        this.id = id;
    }

    int getTheme() {
        switch (this) {
            case Yellow:
                return R.style.Dialog1;
            case Dark:
                return R.style.Dialog2;
            case Blue:
                return R.style.Dialog3;
            default:
                return R.style.Dialog1;
        }
    }

    int getBoxImage() {
        switch (this) {
            case Yellow:
                return R.drawable.box_1;
            case Dark:
                return R.drawable.box_2;
            case Blue:
                return R.drawable.box_3;
            default:
                return R.drawable.box_1;
        }
    }

    int getCloseImage() {
        switch (this) {
            case Yellow:
                return R.drawable.close_1;
            case Dark:
                return R.drawable.close_2;
            case Blue:
                return R.drawable.close_3;
            default:
                return R.drawable.close_1;
        }
    }

    int getOkImage() {
        switch (this) {
            case Yellow:
                return R.drawable.ok_1;
            case Dark:
                return R.drawable.ok_2;
            case Blue:
                return R.drawable.ok_3;
            default:
                return R.drawable.ok_1;
        }
    }

    /**
     * These two star getters pick drawables directly, while RaterDialog takes its star images from
     * the star and starb theme attributes instead.
     */
    int getStarEnableImage() {
        switch (this) {
            case Yellow:
                return R.drawable.star_1;
            case Dark:
                return R.drawable.star_2;
            case Blue:
                return R.drawable.star_3;
            default:
                return R.drawable.star_1;
        }
    }

    int getStarDisableImage() {
        switch (this) {
            case Yellow:
                return R.drawable.starb_1;
            case Dark:
                return R.drawable.starb_2;
            case Blue:
                return R.drawable.starb_3;
            default:
                return R.drawable.starb_1;
        }
    }
}
