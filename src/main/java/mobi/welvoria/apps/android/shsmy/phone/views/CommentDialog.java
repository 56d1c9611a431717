/*
 * Builds a five-star rating dialog with a comment field and a contact field, inflated from
 * R.layout.dialog_comment in the constructor. The constructor inflates before binding views, and
 * binds views before attaching listeners, because each step reads the previous step's results. One
 * StarRatingListener is shared by all five stars. It calls setStarState to redraw them and writes
 * the score field. CommentSubmitListener later reads score together with the two text fields and
 * passes them to the registered CommentFormListener. Between taps, each star's tag holds its
 * toggle state.
 */
package mobi.welvoria.apps.android.shsmy.phone.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import mobi.welvoria.apps.android.shsmy.phone.R;

public class CommentDialog extends Dialog{
	EditText commentEdit;
	EditText contactEdit;
	private Button cancelButton;
	private Button submitButton;
	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;
	Context context;
	CommentFormListener submitListener;

	/**
	 * Tag values stored on a star to remember whether its last tap left it full or half.
	 * StarRatingListener compares them case-insensitively.
	 */
	String tagFull = "tag_1";
	String tagHalf = "tag_half";
	private String tagEmpty = "tag_0";
	/**
	 * Score sent on submit, with one decimal place. It stays "0.0" if no star is tapped before
	 * submitting.
	 */
	String score = "0.0";
	/**
	 * comment and contact are filled from the edit fields only when submit is tapped.
	 */
	String comment = "";
	String contact = "";
	private View.OnClickListener starClickListener = new StarRatingListener(this);

	public CommentDialog(Context context){
		super(context, R.style.AppDialogStyle);
		this.context = context;
		setContentView(R.layout.dialog_comment);
		bindViews();
		bindListeners();
	}

	private void bindViews(){
		commentEdit = (EditText)findViewById(R.id.comment_edit);
		contactEdit = (EditText)findViewById(R.id.oneway_edit);
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		submitButton = (Button)findViewById(R.id.btn_submit);
		star1 = (ImageView) findViewById(R.id.star_1);
		star2 = (ImageView) findViewById(R.id.star_2);
		star3 = (ImageView) findViewById(R.id.star_3);
		star4 = (ImageView) findViewById(R.id.star_4);
		star5 = (ImageView) findViewById(R.id.star_5);

	}

	/**
	 * Redraws the stars for a tap on the star with the given view id. Every star before it is
	 * drawn full, the tapped star full or half according to selectedTag, and every star after it
	 * empty. Only the tapped star keeps a tag; the others are cleared to null, so a later first
	 * tap on them starts from full. A selectedTag matching neither tagFull nor tagHalf leaves the
	 * tapped star's drawable unchanged but still stores the tag. An id matching no star changes
	 * nothing.
	 */
	final void setStarState(int id, String selectedTag){
		if(id == star1.getId()){
			if (selectedTag.equalsIgnoreCase(tagFull)){
				star1.setBackgroundResource(R.drawable.star_full);
			}else if (selectedTag.equalsIgnoreCase(tagHalf)){
				star1.setBackgroundResource(R.drawable.star_half);
			}
			star1.setTag(selectedTag);
			
			star2.setBackgroundResource(R.drawable.star_empty);
			star2.setTag(null);
			star3.setBackgroundResource(R.drawable.star_empty);
			star3.setTag(null);
			star4.setBackgroundResource(R.drawable.star_empty);
			star4.setTag(null);
			star5.setBackgroundResource(R.drawable.star_empty);
			star5.setTag(null);
		}else if (id == star2.getId()){
			star1.setBackgroundResource(R.drawable.star_full);
			star1.setTag(null);
			if (selectedTag.equalsIgnoreCase(tagFull)){
				star2.setBackgroundResource(R.drawable.star_full);
			}else if (selectedTag.equalsIgnoreCase(tagHalf)){
				star2.setBackgroundResource(R.drawable.star_half);
			}
			star2.setTag(selectedTag);
			
			star3.setBackgroundResource(R.drawable.star_empty);
			star3.setTag(null);
			star4.setBackgroundResource(R.drawable.star_empty);
			star4.setTag(null);
			star5.setBackgroundResource(R.drawable.star_empty);
			star5.setTag(null);
		}else if (id == star3.getId()){
			star1.setBackgroundResource(R.drawable.star_full);
			star1.setTag(null);
			star2.setBackgroundResource(R.drawable.star_full);
			star2.setTag(null);
			if (selectedTag.equalsIgnoreCase(tagFull)){
				star3.setBackgroundResource(R.drawable.star_full);
			}else if (selectedTag.equalsIgnoreCase(tagHalf)){
				star3.setBackgroundResource(R.drawable.star_half);
			}
			star3.setTag(selectedTag);
			
			star4.setBackgroundResource(R.drawable.star_empty);
			star4.setTag(null);
			star5.setBackgroundResource(R.drawable.star_empty);
			star5.setTag(null);
		}else if (id == star4.getId()){
			star1.setBackgroundResource(R.drawable.star_full);
			star1.setTag(null);
			star2.setBackgroundResource(R.drawable.star_full);
			star2.setTag(null);
			star3.setBackgroundResource(R.drawable.star_full);
			star3.setTag(null);
			if (selectedTag.equalsIgnoreCase(tagFull)){
				star4.setBackgroundResource(R.drawable.star_full);
			}else if (selectedTag.equalsIgnoreCase(tagHalf)){
				star4.setBackgroundResource(R.drawable.star_half);
			}
			star4.setTag(selectedTag);
			
			star5.setBackgroundResource(R.drawable.star_empty);
			star5.setTag(null);
		}else if(id == star5.getId()){
			star1.setBackgroundResource(R.drawable.star_full);
			star1.setTag(null);
			star2.setBackgroundResource(R.drawable.star_full);
			star2.setTag(null);
			star3.setBackgroundResource(R.drawable.star_full);
			star3.setTag(null);
			star4.setBackgroundResource(R.drawable.star_full);
			star4.setTag(null);
			if (selectedTag.equalsIgnoreCase(tagFull)){
				star5.setBackgroundResource(R.drawable.star_full);
			}else if (selectedTag.equalsIgnoreCase(tagHalf)){
				star5.setBackgroundResource(R.drawable.star_half);
			}
			star5.setTag(selectedTag);
		}
	}

	private void bindListeners(){
		cancelButton.setOnClickListener(new CommentCancelListener(this));
		submitButton.setOnClickListener(new CommentSubmitListener(this));
		star1.setOnClickListener(this.starClickListener);
		star2.setOnClickListener(this.starClickListener);
		star3.setOnClickListener(this.starClickListener);
		star4.setOnClickListener(this.starClickListener);
		star5.setOnClickListener(this.starClickListener);
	}

	/**
	 * A null listener is allowed; submit then only hides the keyboard and reads the fields.
	 */
	public void setSubmitListener(CommentFormListener submitListener){
		this.submitListener = submitListener;
	}
}
