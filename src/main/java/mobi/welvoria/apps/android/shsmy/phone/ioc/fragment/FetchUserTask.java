/*
 * Logs an IOC staff member in on a background thread and hands the result to LoginFragment on the
 * UI thread. execute must get the username first and the password second. doInBackground posts
 * them as a URL-encoded form and reads the JSON reply into a User. Any failure, including a
 * network error or a reply that can't be parsed, yields null.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.fragment;

import android.os.AsyncTask;
import android.util.Log;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.User;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * IOC staff login: POST username/password (form) to /sys/user/login, answer the User or null.
 */
class FetchUserTask extends AsyncTask<String, Void, User> {

	final LoginFragment fragment;
	private final String url;

	FetchUserTask(LoginFragment fragment) {
		this.fragment = fragment;
		// The URL is built in the constructor, from the activity the fragment has when the task is
		// created.
		this.url = Utils.getSecureRequestURL(fragment.getActivity(), "/sys/user/login");
	}

	@Override
	protected User doInBackground(String... params) {
		try {
			MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
			form.add("username", params[0]);
			form.add("password", params[1]);
			HttpHeaders headers = new HttpHeaders();
			headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
			RestTemplate restTemplate = new RestTemplate();
			restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
			// The form converter writes the request body, and the Jackson converter reads the User
			// reply.
			restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
			restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
			ResponseEntity<User> response = restTemplate.exchange(url, HttpMethod.POST,
					new HttpEntity<MultiValueMap<String, String>>(form, headers), User.class);
			return response.getBody();
		} catch (Exception e) {
			// String.valueOf turns a null exception message into the text null.
			Log.e("FetchUserTask", String.valueOf(e.getMessage()), e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(User user) {
		// Only the failure path closes the progress dialog here. refreshViewContent is called in
		// both cases and receives null on failure.
		if (user == null) {
			fragment.dismissProgressDialog();
		}
		fragment.refreshViewContent(user);
	}
}
