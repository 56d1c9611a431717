/*
 * Holds a search keyword and a loading flag. The keyword starts as an empty string rather than
 * null, and loading starts as false until setLoading changes it.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.model;

public class QueryState {

    private String keyword = "";
    private boolean loading = false;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

}
