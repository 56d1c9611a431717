/*
 * Fetches lists of tasks, single task reports and comments from the server, posts new comments,
 * and returns parsed model objects or null. Each call first reads the session user and returns
 * null when there is none. The GET calls put their parameters on a clone of AppConfig's token
 * parameters, or on a new ordered map, and add an encrypted userkey. Every request is sent through
 * ApiHttpUtil only when the network is available, after the shared static cookie has been reset.
 * Gson turns JSON responses into TaskReport or TaskDetail objects, using the type-token classes
 * for generic lists. Every URL is built from getBaseUrl.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.api;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.smxs.utils.AesUtil;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskDetail;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;

public class TaskApi {

    /**
     * Created on the first getInstance call and reused on every later call.
     */
    public static TaskApi instance;
    public final String usernameKey = "username";

    public static TaskApi getInstance() {
        if (instance == null) {
            instance = new TaskApi();
        }
        return instance;
    }

    /**
     * Puts the base URL in front of the relative path, then adds the encrypted userkey. It uses
     * '&' when MaskUtil.contains finds a '?' and '?' otherwise. For example, '/a?x=1' becomes base
     * + '/a?x=1&userkey=…', and '/a' becomes base + '/a?userkey=…'. The argument must be a path,
     * because a full URL would get the base prefixed twice.
     */
    public String appendUserKey(String url) {
        url = getBaseUrl() + url;
        if (MaskUtil.contains(url, "?")) {
            url = url + "&userkey=" + AesUtil.encrypt("admin");
        } else {
            url = url + "?userkey=" + AesUtil.encrypt("admin");
        }
        return url;
    }

    /**
     * Requests one page of the latest tasks and parses the JSON array into TaskReport objects. It
     * returns null when there is no session user, when the network is unavailable, when the
     * request throws, or when the response is empty. A response that fails to parse also gives
     * null, because the exception is swallowed.
     */
    public List<TaskReport> loadLatestTasks(int page) {
        UserInfo user = UserSessionManager.getInstance().loadUserInfo();
        if (user == null) {
            return null;
        }

        Map<String, String> params = null;
        if (AppConfig.getTokenParams() != null) {
            // The entries added below go into the object returned by clone, not straight into the
            // one AppConfig returns. The cast assumes that clone yields a Map.
            params = (Map) AppConfig.getTokenParams().clone();
        } else {
            // With no token parameters, a LinkedHashMap keeps the parameters in the order they are
            // put.
            params = new LinkedHashMap<String, String>();
        }

        String response = null;

        params.put("pageNo", String.valueOf(page));
        params.put("userkey", AesUtil.encrypt("admin"));

        if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
            try {
                // Each method here resets this static, shared field just before its request, so it
                // does not depend on what an earlier call left in it.
                ApiHttpUtil.cookie = "";
                // If this throws, response stays null and the method returns null below.
                response = ApiHttpUtil.getString(getLatestTasksUrl(), params, null);
            } catch (Exception ex) {
            }
        }

        if (response != null && response.length() > 0) {
            List<TaskReport> tasks = null;
            try {
                Gson gson = new Gson();
                TaskReportListType listType = new TaskReportListType(this);
                // getType supplies the full List<TaskReport> type; with a plain List.class, Gson
                // would have no element type to build TaskReport objects.
                tasks = gson.fromJson(response, listType.getType());
            } catch (Exception ex) {
            }
            // Null if parsing threw; Gson also returns null for a body that is the JSON literal
            // null.
            return tasks;

        } else {
            return null;
        }

    }

    /**
     * Follows the same flow as loadLatestTasks, but also sends the top-left and bottom-right
     * corners of a map rectangle. The corners are passed through as strings exactly as the caller
     * gives them.
     */
    public List<TaskReport> loadVisibleTasks(int page, String topleftlat, String topleftlng, String bottomrightlat, String bottomrightlng) {
        UserInfo user = UserSessionManager.getInstance().loadUserInfo();
        if (user == null) {
            return null;
        }

        Map<String, String> params = null;
        if (AppConfig.getTokenParams() != null) {
            params = (Map) AppConfig.getTokenParams().clone();
        } else {
            params = new LinkedHashMap<String, String>();
        }

        String response = null;

        params.put("pageNo", String.valueOf(page));
        params.put("topleftlat", topleftlat);
        params.put("topleftlng", topleftlng);
        params.put("bottomrightlat", bottomrightlat);
        params.put("bottomrightlng", bottomrightlng);
        params.put("userkey", AesUtil.encrypt("admin"));

        if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
            try {
                ApiHttpUtil.cookie = "";
                response = ApiHttpUtil.getString(getVisibleTasksUrl(), params, null);
            } catch (Exception ex) {
            }
        }

        if (response != null && response.length() > 0) {
            List<TaskReport> tasks = null;
            try {
                Gson gson = new Gson();
                VisibleTaskListType listType = new VisibleTaskListType(this);
                tasks = gson.fromJson(response, listType.getType());
            } catch (Exception ex) {
            }
            return tasks;

        } else {
            return null;
        }

    }

    /**
     * Fetches one page of comments for a task event and parses them as TaskDetail objects. Unlike
     * the task-list calls, the page key here is pageNum, not pageNo.
     */
    public List<TaskDetail> loadComments(int page, String task_event_id) {
        UserInfo user = UserSessionManager.getInstance().loadUserInfo();
        if (user == null) {
            return null;
        }

        Map<String, String> params = null;
        if (AppConfig.getTokenParams() != null) {
            params = (Map) AppConfig.getTokenParams().clone();
        } else {
            params = new LinkedHashMap<String, String>();
        }

        String response = null;

        // The key is pageNum; the other list endpoints use pageNo, so the two must not be unified
        // without changing the server.
        params.put("pageNum", String.valueOf(page));
        params.put("taskEventId", task_event_id);
        params.put("userkey", AesUtil.encrypt("admin"));

        if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
            try {
                ApiHttpUtil.cookie = "";
                response = ApiHttpUtil.getString(getCommentsUrl(), params, null);
            } catch (Exception ex) {
            }
        }

        if (response != null && response.length() > 0) {
            List<TaskDetail> tasks = null;
            try {
                Gson gson = new Gson();
                CommentListType listType = new CommentListType(this);
                tasks = gson.fromJson(response, listType.getType());
            } catch (Exception ex) {
            }
            return tasks;

        } else {
            return null;
        }

    }

    /**
     * Posts a comment as a JSON body and returns the raw server response. It returns null when
     * there is no session user, no network, a thrown request or an empty response. Token
     * parameters are not used, and the userkey travels in the URL from getSendCommentUrl.
     */
    public String sendComment(String comment, String task_event_id) {
        UserInfo user = UserSessionManager.getInstance().loadUserInfo();
        if (user == null) {
            return null;
        }

        // Gson serializes this TaskDetail as the body. The deadline field carries the username,
        // location carries the task event id, author carries the comment text, and priority is set
        // to 2. Fields left unset, such as status, title and content, are left out because Gson
        // skips nulls by default.
        TaskDetail td = new TaskDetail();
        td.setDeadline(user.getUsername());
        td.setLocation(task_event_id);
        td.setAuthor(comment);
        td.setPriority(2L);

        Gson gson = new Gson();
        String params = gson.toJson(td);

        String response = null;

        if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
            try {
                ApiHttpUtil.cookie = "";
                Map<String, String> headers = new LinkedHashMap<>();
                // The body is a raw string, so the JSON content type has to be declared here.
                headers.put("Content-Type", "application/json");
                response = ApiHttpUtil.postBodyString(getSendCommentUrl(), params, headers);
            } catch (Exception ex) {
            }
        }

        if (response != null && response.length() > 0) {
            return response;

        } else {
            return null;
        }

    }

    /**
     * Lists tasks for the current user, whom the server identifies by the user's id card value
     * sent as passportId.
     */
    public List<TaskReport> loadMyTasks(int page) {
        UserInfo user = UserSessionManager.getInstance().loadUserInfo();
        if (user == null) {
            return null;
        }

        Map<String, String> params = null;
        if (AppConfig.getTokenParams() != null) {
            params = (Map) AppConfig.getTokenParams().clone();
        } else {
            params = new LinkedHashMap<String, String>();
        }

        String response = null;

        params.put("pageNo", String.valueOf(page));
        params.put("passportId", user.getIdcard());
        params.put("userkey", AesUtil.encrypt("admin"));

        if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
            try {
                ApiHttpUtil.cookie = "";
                response = ApiHttpUtil.getString(getMyTasksUrl(), params, null);
            } catch (Exception ex) {
            }
        }

        if (response != null && response.length() > 0) {
            List<TaskReport> tasks = null;
            try {
                Gson gson = new Gson();
                MyTaskListType listType = new MyTaskListType(this);
                tasks = gson.fromJson(response, listType.getType());
            } catch (Exception ex) {
            }
            return tasks;

        } else {
            return null;
        }

    }

    /**
     * Loads one TaskReport whose id goes into the URL path through getTaskUrl; only the userkey is
     * added as a query parameter. The response is parsed as a single object, not as a list.
     */
    public TaskReport getReport(String reportId) {
        UserInfo user = UserSessionManager.getInstance().loadUserInfo();
        if (user == null) {
            return null;
        }

        Map<String, String> params = null;
        if (AppConfig.getTokenParams() != null) {
            params = (Map) AppConfig.getTokenParams().clone();
        } else {
            params = new LinkedHashMap<String, String>();
        }

        String response = null;

        params.put("userkey", AesUtil.encrypt("admin"));

        if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
            try {
                ApiHttpUtil.cookie = "";
                response = ApiHttpUtil.getString(getTaskUrl(reportId), params, null);
            } catch (Exception ex) {
            }
        }

        if (response != null && response.length() > 0) {
            TaskReport task = null;
            try {
                Gson gson = new Gson();
                task = gson.fromJson(response, TaskReport.class);
            } catch (Exception ex) {
            }
            return task;

        } else {
            return null;
        }

    }

    /**
     * Root of every endpoint. AppConfig.serverUrl is read on each call, so a later change to it
     * applies to the next request.
     */
    public String getBaseUrl() {
        return AppConfig.serverUrl + "/ioc/m";
    }

    public String getLatestTasksUrl() {
        return getBaseUrl() + "/ops/task/getlatesttasks";
    }

    public String getVisibleTasksUrl() {
        return getBaseUrl() + "/ops/task/getvisibletasks";
    }

    public String getMyTasksUrl() {
        return getBaseUrl() + "/ops/task/getmytasks";
    }

    /**
     * The id is joined into the path unchanged, so a null id yields '…/ops/task/null'.
     */
    public String getTaskUrl(String taskId) {
        return getBaseUrl() + "/ops/task/" + taskId;
    }

    public String getCommentsUrl() {
        return getBaseUrl() + "/ops/taskcomment/getalltaskcomments";
    }

    /**
     * The only URL built with appendUserKey. sendComment sends no parameter map, so the userkey
     * goes into the query string instead.
     */
    public String getSendCommentUrl() {
        return appendUserKey("/ops/taskcomment/sendtaskcomment.html");
    }

}
