/*
 * Fetches one page of comments for the activity's report from the server without blocking the main
 * thread, then hands the page back to the activity. onPreExecute turns on the action bar's
 * progress indicator. doInBackground builds a GET address from the activity's reportId and
 * mPageNum, requests JSON with RestTemplate, and returns the parsed array, or null if any step
 * throws. onPostExecute turns the indicator off and either shows a failure toast for null or
 * passes the array to setLocTaskComments. The page number is read when doInBackground runs, so
 * callers change mPageNum before calling execute.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.TaskComment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Keeps the activity for the whole run, because the activity supplies the query values and also
 * receives the result.
 */
class CommentsTask extends AsyncTask<String, Void, TaskComment[]> {
    private MultiValueMap<String, String> message;

    final ReportDetailActivity activity;


    CommentsTask(ReportDetailActivity reportDetailActivity) {
        this.activity = reportDetailActivity;
    }

    /**
     * A null array is the only failure signal; an empty array still goes to the activity, which
     * decides how to show an empty page.
     */
    private void refreshViewContent(TaskComment[] comments) {
        if (comments == null) {
            Toast.makeText(this.activity, R.string.report_ioc_comments_failed, Toast.LENGTH_SHORT).show();
        } else {
            activity.setLocTaskComments(comments);
        }
    }

    @Override
    protected TaskComment[] doInBackground(String[] params) {
        // Stays null if anything below throws, and refreshViewContent turns that null into the
        // failure toast.
        TaskComment[] allTaskComments = null;
        try {
            // The path combines the activity's reportId with its current mPageNum, which is
            // 1-based and starts at 1 in onCreate.
            String loginUrl = Utils.getSecureRequestURL(activity, "/ops/taskcomment/getalltaskcomments?taskEventId=" + String.valueOf(activity.reportId) + "&pageNum=" + activity.mPageNum);
            HttpHeaders requestHeaders = new HttpHeaders();

            List<MediaType> acceptableMediaTypes =
                    new ArrayList<MediaType>();

            acceptableMediaTypes.add(MediaType.APPLICATION_JSON);

            requestHeaders.setAccept(acceptableMediaTypes);
            // The entity carries only the Accept header and no body, which fits a GET request.
            HttpEntity<?> requestEntity = new HttpEntity(requestHeaders);
            RestTemplate template = new RestTemplate();
            HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
            // Both the read and connect timeouts are 20000 ms, that is 20 seconds each.
            requestFactory.setReadTimeout(20000);
            requestFactory.setConnectTimeout(20000);
            template.setRequestFactory(requestFactory);
            // The Jackson converter maps the JSON response body onto TaskComment[].
            template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

            Log.i("tag11111", loginUrl);
            ResponseEntity<TaskComment[]> response = template.exchange(
                    loginUrl, HttpMethod.GET, requestEntity, TaskComment[].class);
            allTaskComments = response.getBody();
        } catch (Exception e) {
            Log.e(ReportDetailActivity.TAG, e.getMessage(), e);
        }
        return allTaskComments;
    }

    @Override
    protected void onPostExecute(TaskComment[] comments) {
        this.activity.setSupportProgressBarIndeterminateVisibility(false);
        refreshViewContent(comments);
    }

    @Override
    protected void onPreExecute() {
        this.message = new LinkedMultiValueMap<>();
        this.activity.setSupportProgressBarIndeterminateVisibility(true);
    }
}
