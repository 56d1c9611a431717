/*
 * Pattern callback that stores each drawn pattern in the activity's tempPassword without checking
 * it, replacing any earlier value.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import mobi.welvoria.apps.android.shsmy.phone.views.PatternInputCallback;

class PatternSetListener implements PatternInputCallback {
    final PersonLocusSetActivity activity;

    PatternSetListener(PersonLocusSetActivity targetActivity) {
        activity = targetActivity;
    }

    @Override
    public void onPatternInput(String pattern) {
        activity.tempPassword = pattern;
    }
}
