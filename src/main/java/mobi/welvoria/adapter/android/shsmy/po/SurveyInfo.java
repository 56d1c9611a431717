package mobi.welvoria.adapter.android.shsmy.po;

/** A survey of the interaction tab: the same fields as an interaction activity. */
public class SurveyInfo extends InteractionActionInfo {
}
