/*
 * Builds the home portal screen as a vertical stack of rows. The first row holds the user's
 * profile header and a community tile, and each later row holds up to three units of app blocks.
 * onCreate derives a row height from the screen metrics. onCreateView then inflates five
 * placeholder rows, registers the connectivity and "updateUserInfo" receivers, lays out the cached
 * blocks, starts the background loaders and handles one pending push message. Each laid-out block
 * view is indexed by app id in blockViewsByAppId so that detail loaders can find it, while taps
 * and push messages end in openBlock, which routes by app type and app id. Several worker threads
 * are paired with handlers built on the activity's main looper, so their results come back to the
 * UI thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belvalin.eshimin.persionalcredit.CreditMainActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.BlockInfo;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.service.PhoneApiService;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppWebActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.LeyouActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.NotificationActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.QuAnsActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.SHDynamicActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.SchoolActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.SpecialAppActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.TaxActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillListActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.DesCipher;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.xg.model.PushMessage;
import mobi.welvoria.apps.android.shsmy.phone.xg.MessageQueue;
import mobi.welvoria.apps.android.shsmy.phone.xg.receiver.MessageReceiver;
import android.app.Activity;
import android.widget.Toast;

/**
 * Home portal tab with user info and block grid
 */
public class MyPortalFragment extends BaseFragment {

    /**
     * Button on the profile header. It stays null until buildRows runs, which is why
     * clickHeaderButton checks it before calling performClick.
     */
    private Button headerButton;
    private LayoutInflater inflater;
    /**
     * Vertical container from fragment_myportal that holds every row, both the fixed rows from
     * buildRows and the extra rows added by layoutBlockRows.
     */
    private LinearLayout blockContainer;
    /**
     * Rows in display order. Entry 0 is always the header row, so block group i is drawn into
     * entry i + 1.
     */
    private List<LinearLayout> rowLayouts;
    /**
     * Pixel height applied to every row, set in onCreate to one fifth of contentHeight so that
     * five rows fill the content area.
     */
    private int rowHeight;
    /**
     * Display width in pixels, read in onCreate and used in the contentHeight formula.
     */
    private int screenWidth;
    /**
     * Screen height minus the space reserved above the rows; see onCreate for a worked value.
     */
    private int contentHeight;

    // User info widgets
    TextView nicknameText;
    TextView scoreText;
    TextView mailnumText;
    TextView titleText;
    ImageView avatarView;
    TextView statusText;
    TextView scoreLabel;
    ImageView avatarImage;

    // Community section
    TextView communityLabel;
    TextView communityName;
    TextView appointmentText;
    private Button communityButton;
    private ImageView communityIcon;
    /**
     * Session user loaded in onCreate. refreshUserInfoViews shows the logged-out texts when this
     * is null, while logout and the "117" branch of openBlock read it directly.
     */
    private UserInfo userInfo;

    /**
     * Both receivers are created and registered in onCreateView and unregistered in onDestroy. Any
     * earlier instance is unregistered before a new one replaces it.
     */
    private UserInfoReceiver userInfoReceiver;
    private NetworkStateReceiver connectivityReceiver;

    // Layout resource IDs for dynamic block creation
    private int largeBlockLayout = R.layout.myportal_item_1_2_0;
    private int wideBlockLayout = R.layout.myportal_item_1_2;
    private int normalBlockLayout = R.layout.myportal_item_1_1_0;
    private int spareBlockLayout = R.layout.myportal_item_1_1;
    /**
     * Row 0 is filled with headerLayout and communityLayout, and loginRowLayout is the template
     * inflated for every row, including the header row.
     */
    private int communityLayout = R.layout.myportal_item_comunnity;
    private int headerLayout = R.layout.myportal_item_userinfo;
    private int loginRowLayout = R.layout.myportal_row;

    /**
     * Key string handed to DesCipher by getSecureHelper when the cipher is first built.
     */
    private final String apiKey;
    private final int refreshInterval = 30;
    /**
     * Reset to false on start, on resume, at the end of onCreateView and after a successful
     * QuAnsActivity result.
     */
    boolean refreshing;
    boolean active;
    /**
     * Each inner list is one displayed row of blocks, and only its first three entries are ever
     * laid out or preloaded. loadBlocks and reloadBlocks replace the whole list rather than
     * editing it.
     */
    List<ArrayList<BlockInfo>> blockGroups;
    /**
     * Maps an app id to its inflated block view, filled by createBlockView. If two blocks share an
     * app id, the later view wins. The map is cleared before each relayout so that no entry points
     * at a removed view.
     */
    private Map<String, LinearLayout> blockViewsByAppId;
    /**
     * Cipher built lazily by getSecureHelper. It stays null until that first succeeds.
     */
    DesCipher secureHelper;
    /**
     * reloadBlocks posts this runnable on refreshHandler with no delay.
     */
    final Runnable refreshRunnable;
    Handler refreshHandler;
    /**
     * Request code used when opening QuAnsActivity. onActivityResult matches it to reload unread
     * messages when that screen returns RESULT_OK.
     */
    private final int quAnsRequestCode = 700;

    // Appointment count
    int appointmentCount;

    Map<String, Object> extras;

    // Click handlers
    private View.OnClickListener headerClickListener;
    private View.OnClickListener communityClickListener;
    private View.OnClickListener blockClickListener;

    /**
     * Built in the constructor together with retryRunnable, so they exist before any view does.
     */
    final Handler statusHandler;
    final Runnable retryRunnable;
    /**
     * While true, fetchAppointmentCount starts no new thread. This class sets it to false only in
     * the constructor and in reloadBlocks.
     */
    boolean fetching;

    /**
     * Only non-view state is prepared here, because the views do not exist until onCreateView. The
     * listeners, handlers and runnables all receive this fragment, which is why they are created
     * per instance rather than statically.
     */
    public MyPortalFragment() {
        super();

        // ========== 基础字段初始化 ==========
        this.apiKey = "YOUR_DES_KEY";
        this.secureHelper = null;
        this.refreshing = false;
        this.active = false;
        this.blockGroups = new java.util.ArrayList<>();
        this.blockViewsByAppId = new java.util.HashMap<>();
        this.appointmentCount = 0;
        this.fetching = false;

        // ========== 点击监听器初始化 ==========
        this.headerClickListener = new PersonCenterClickListener(this);
        this.communityClickListener = new ClickTriggerListener(this);
        this.blockClickListener = new BlockClickListener(this);

        // ========== Handler 和 Runnable 初始化 ==========
        this.refreshRunnable = new RefreshRunnable(this);
        this.refreshHandler = new UserInfoHandler(this);
        this.statusHandler = new PortalHandler(this);
        this.retryRunnable = new PortalRefreshRunnable(this);
    }

    /**
     * Layout block rows based on block data groups
     */
    void layoutBlockRows(List<ArrayList<BlockInfo>> blockGroups) {
        // Resizes the row list to match the groups, then rebuilds each row's contents. Entry 0 is
        // the header, so currentRowCount counts only block rows. For example, with the five rows
        // from buildRows and six groups, currentRowCount is 4, the add loop inflates rows for i =
        // 4 and 5, and groups 0 to 5 land in entries 1 to 6.
        try {
            if (blockGroups != null && blockGroups.size() > 0) {
                int currentRowCount = rowLayouts.size() - 1;
                // Never below five, so shrinking keeps at least the default layout. For example,
                // with 8 block rows and 2 groups, the loop below removes entries 7, 6 and 5 and
                // stops at index 4.
                int requiredRowCount = Math.max(5, blockGroups.size());

                // Remove excess rows
                for (int i = currentRowCount - 1; i > requiredRowCount - 1; i--) {
                    LinearLayout row = rowLayouts.get(i);
                    blockContainer.removeView(row);
                    rowLayouts.remove(i);
                }

                // Add missing rows
                for (int i = currentRowCount; i < blockGroups.size(); i++) {
                    // A new row is sized to rowHeight just like the fixed rows, so extra groups
                    // extend the screen downward. Rows with no matching group keep whatever they
                    // already show.
                    LinearLayout row = (LinearLayout)inflater.inflate(loginRowLayout, blockContainer, false);
                    blockContainer.addView(row);
                    row.getLayoutParams().height = rowHeight;
                    rowLayouts.add(row);
                }

                // Populate rows with blocks
                for (int i = 0; i < blockGroups.size(); i++) {
                    LinearLayout row = rowLayouts.get(i + 1);
                    ArrayList<BlockInfo> blockGroup = blockGroups.get(i);
                    // Old blocks are cleared first so that repeated layouts do not stack views
                    // inside the same row.
                    row.removeAllViews();

                    int blockCount = blockGroup.size();
                    if (blockCount > 0) {
                        int width = 1;
                        int usedWidth = 0;
                        // A row shows at most three blocks. Any further entries in the group stay
                        // in blockGroups and can still be found by findBlockByAppId.
                        int maxBlocks = Math.min(3, blockCount);

                        for (int j = 0; j < maxBlocks; j++) {
                            BlockInfo block = blockGroup.get(j);

                            if (block.getWidth() == null) {
                                width = 1;
                            } else {
                                try {
                                    // A non-numeric width leaves width at the value from the
                                    // previous block, or 1 for the first block.
                                    width = Integer.parseInt(block.getWidth());
                                } catch (Exception e) {
                                    // Keep previous width if parsing fails
                                }
                            }

                            if (width == 0) {
                                width = 1;
                            }

                            // Sums the width units so the gap can be filled. For example, widths
                            // "2" and "1" give 3 and no filler, while a single width-1 block gives
                            // 1 and the loop below adds two empty normal blocks at k = 1 and k =
                            // 2.
                            usedWidth += width;
                            createBlockView(block, row);
                        }

                        // Fill remaining space with empty blocks
                        for (int k = usedWidth; k < 3; k++) {
                            LinearLayout emptyBlock = (LinearLayout)inflater.inflate(normalBlockLayout, row, false);
                            row.addView(emptyBlock);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Log layout errors
            AppLogger.log("layoutBlockRows error: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Preload block details
     */
    void preloadBlocks(List<ArrayList<BlockInfo>> blockGroups, boolean fromCache) {
        // Binds detail text to every displayed block, meaning at most three per group. Each view
        // is looked up by app id, so this must run after layoutBlockRows has filled
        // blockViewsByAppId.
        try {
            if (blockGroups != null && blockGroups.size() > 0) {
                for (int i = 0; i < blockGroups.size(); i++) {
                    ArrayList<BlockInfo> blocks = blockGroups.get(i);
                    if (blocks != null) {
                        int blockCount = blocks.size();
                        if (blockCount > 0) {
                            for (int j = 0; j < Math.min(3, blockCount); j++) {
                                BlockInfo blockInfo = blocks.get(j);
                                // The view is null when no block with this app id was laid out.
                                // applyCachedDetail skips the view update in that case, but it
                                // still copies the cached values into blockInfo.
                                LinearLayout blockView = blockViewsByAppId.get(blockInfo.getAppid());
                                bindBlockDetail(blockInfo, blockView, fromCache);

                                // For network loads, the calling thread pauses 20 ms between
                                // thread starts. Four full groups of three therefore take about
                                // 240 ms of pauses, while cache loads run back to back.
                                if (!fromCache) {
                                    try {
                                        Thread.sleep(20L);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Silently handle errors
        }
    }

    /**
     * Apply cached block detail
     */
    void applyCachedDetail(Map<String, Object> cachedDetail, BlockInfo blockInfo, LinearLayout blockView) {
        // Needs both "detail" and "subtitle" keys. If either one is missing, toString throws
        // before the setters run, the catch swallows the exception, and both blockInfo and the
        // view stay unchanged.
        if (cachedDetail != null) {
            try {
                String detail = cachedDetail.get("detail").toString();
                String subtitle = cachedDetail.get("subtitle").toString();

                // The model is updated before the view, so a block whose view was never laid out
                // still carries the cached text.
                blockInfo.setSubtitle(subtitle);
                blockInfo.setDetail(detail);

                if (blockView != null) {
                    TextView subtitleText = (TextView)blockView.findViewById(R.id.block_item_subtitle);
                    if (subtitleText != null) {
                        // The subtitle is rendered as HTML, while the detail is set as plain text.
                        subtitleText.setText(Html.fromHtml(blockInfo.getSubtitle()));
                    }

                    TextView detailText = (TextView)blockView.findViewById(R.id.block_item_detail);
                    if (detailText != null) {
                        detailText.setText(blockInfo.getDetail());
                    }
                }
            } catch (Exception ex) {
                // Silently handle error
            }
        }
    }

    /**
     * Load block detail in a background thread
     */
    private void loadBlockDetail(BlockInfo blockInfo, LinearLayout blockView) {
        // The handler is bound to this block and its view, and the thread is given both the block
        // and the handler, so each fetch result is tied to the block it was started for.
        BlockInfoHandler handler = new BlockInfoHandler(this, blockInfo, blockView);
        SubtitleFetchThread fetchThread = new SubtitleFetchThread(this, blockInfo, handler);
        fetchThread.start();
    }

    /**
     * Bind block detail, from cache when available
     */
    private void bindBlockDetail(BlockInfo blockInfo, LinearLayout blockView, boolean fromCache) {
        // The cache is used only when it holds a non-null, non-empty subtitle. A cached entry with
        // subtitle "" therefore still triggers a network load.
        if (fromCache) {
            Map<String, Object> cachedDetail = PhoneApiService.getInstance().getCachedBlockDetail(blockInfo.getAppid());
            if (cachedDetail != null && cachedDetail.get("subtitle") != null &&
                !cachedDetail.get("subtitle").equals("")) {
                applyCachedDetail(cachedDetail, blockInfo, blockView);
            } else {
                loadBlockDetail(blockInfo, blockView);
            }
        } else {
            loadBlockDetail(blockInfo, blockView);
        }
    }

    /**
     * Builds the five fixed rows shown before any block data arrives. Row 0 holds the header and
     * the community tile, rows 1 and 4 hold a wide block and a normal block, and rows 2 and 3 hold
     * three normal blocks. inflater, blockContainer and rowHeight must already be set, so this
     * runs from onCreateView after onCreate.
     */
    private void buildRows() {
        // A fresh list each time, while blockContainer keeps any rows already attached to it.
        rowLayouts = new java.util.ArrayList<LinearLayout>();

        for (int i = 0; i < 5; i++) {
            LinearLayout row = (LinearLayout)inflater.inflate(loginRowLayout, blockContainer, false);
            blockContainer.addView(row);
            // Overrides whatever height the row layout declares, making every row the same
            // computed height.
            row.getLayoutParams().height = rowHeight;

            if (i == 0) {
                // Header row with user info
                FrameLayout header = (FrameLayout)inflater.inflate(headerLayout, row, false);
                row.addView(header);

                nicknameText = (TextView)header.findViewById(R.id.nickName);
                scoreText = (TextView)header.findViewById(R.id.text_score);
                mailnumText = (TextView)header.findViewById(R.id.mailnum);
                titleText = (TextView)header.findViewById(R.id.title);
                avatarImage = (ImageView)header.findViewById(R.id.avatar_image);
                statusText = (TextView)header.findViewById(R.id.text_status);
                scoreLabel = (TextView)header.findViewById(R.id.score_label);
                avatarView = (ImageView)header.findViewById(R.id.avatar);
                headerButton = (Button)header.findViewById(R.id.block_item_button);
                headerButton.setOnClickListener(headerClickListener);

                // Community section
                LinearLayout communitySection = (LinearLayout)inflater.inflate(communityLayout, row, false);
                row.addView(communitySection);

                communityLabel = (TextView)communitySection.findViewById(R.id.block_item_title);
                communityName = (TextView)communitySection.findViewById(R.id.block_item_subtitle);
                appointmentText = (TextView)communitySection.findViewById(R.id.block_item_detail);
                communityButton = (Button)communitySection.findViewById(R.id.block_item_button);
                communityButton.setOnClickListener(communityClickListener);

                communityIcon = (ImageView)communitySection.findViewById(R.id.block_item_image);
                communityIcon.setImageResource(R.drawable.ic_community1);
                // Runs last in the header branch because it writes into every text view found
                // above.
                refreshUserInfoViews();

            } else if (i == 1) {
                row.addView((LinearLayout)inflater.inflate(wideBlockLayout, row, false));
                row.addView((LinearLayout)inflater.inflate(normalBlockLayout, row, false));
            } else if (i == 2) {
                row.addView((LinearLayout)inflater.inflate(normalBlockLayout, row, false));
                row.addView((LinearLayout)inflater.inflate(normalBlockLayout, row, false));
                row.addView((LinearLayout)inflater.inflate(normalBlockLayout, row, false));
            } else if (i == 3) {
                row.addView((LinearLayout)inflater.inflate(normalBlockLayout, row, false));
                row.addView((LinearLayout)inflater.inflate(normalBlockLayout, row, false));
                row.addView((LinearLayout)inflater.inflate(normalBlockLayout, row, false));
            } else if (i == 4) {
                row.addView((LinearLayout)inflater.inflate(wideBlockLayout, row, false));
                row.addView((LinearLayout)inflater.inflate(normalBlockLayout, row, false));
            }

            rowLayouts.add(row);
        }
    }

    /**
     * Create a block view and configure it with data
     */
    private void createBlockView(BlockInfo blockInfo, LinearLayout parent) {
        // Both apptype branches inflate normalBlockLayout for blocks whose width is not "2".
        // Apptype is compared with equals, so a block with a null apptype throws here, and
        // layoutBlockRows catches that and stops.
        LinearLayout blockView;

        // Determine layout based on block properties
        if (blockInfo.getWidth() != null && blockInfo.getWidth().equals("2")) {
            if (blockInfo.getApptype().equals("1")) {
                blockView = (LinearLayout)inflater.inflate(largeBlockLayout, parent, false);
                parent.addView(blockView);
            } else {
                blockView = (LinearLayout)inflater.inflate(wideBlockLayout, parent, false);
                parent.addView(blockView);
            }
        } else {
            if (blockInfo.getApptype().equals("1")) {
                blockView = (LinearLayout)inflater.inflate(normalBlockLayout, parent, false);
                parent.addView(blockView);
            } else {
                blockView = (LinearLayout)inflater.inflate(normalBlockLayout, parent, false);
                parent.addView(blockView);
            }
        }

        // Registered before the fields are bound so that preloadBlocks can later find this view by
        // app id.
        blockViewsByAppId.put(blockInfo.getAppid(), blockView);

        // Set background
        FrameLayout bgLayout = (FrameLayout)blockView.findViewById(R.id.bg);
        // A bg value of "2" selects the 1x2 background, and null or any other value selects 1x1.
        if (blockInfo.getBg() == null || !blockInfo.getBg().equals("2")) {
            bgLayout.setBackgroundResource(R.drawable.block_bg_1x1);
        } else {
            bgLayout.setBackgroundResource(R.drawable.block_bg_1x2);
        }

        // Set block icon
        ImageView blockIcon = (ImageView)blockView.findViewById(R.id.block_item_image);
        if (blockIcon != null) {
            ImageCacheUtils.loadImageAsync(getActivity(), blockIcon, blockInfo.getIconUrl());
        }

        // Set title
        TextView titleTextView = (TextView)blockView.findViewById(R.id.block_item_title);
        if (titleTextView != null) {
            titleTextView.setText(blockInfo.getTitle());
        }

        // Set subtitle
        TextView subtitleTextView = (TextView)blockView.findViewById(R.id.block_item_subtitle);
        if (subtitleTextView != null) {
            subtitleTextView.setText(Html.fromHtml(blockInfo.getSubtitle()));
        }

        // Set detail
        TextView detailTextView = (TextView)blockView.findViewById(R.id.block_item_detail);
        if (detailTextView != null) {
            detailTextView.setText(blockInfo.getDetail());
        }

        // Set button
        Button button = (Button)blockView.findViewById(R.id.block_item_button);
        if (button != null) {
            // The BlockInfo rides on the button's tag so that the single shared blockClickListener
            // can tell which block was tapped.
            button.setTag(blockInfo);
            button.setOnClickListener(blockClickListener);
        }
    }

    /**
     * Load blocks from cache
     */
    private boolean loadBlocks() {
        // Returns true only when the service has cached groups. In that case blockGroups is
        // replaced, the view map is cleared, the rows are rebuilt and the details are bound from
        // cache where available. A null cache leaves the placeholder rows from buildRows
        // untouched.
        boolean blocksLoaded = false;
        List<ArrayList<BlockInfo>> cachedBlocks = PhoneApiService.getInstance().getCachedBlockInfos();

        if (cachedBlocks != null) {
            blocksLoaded = true;
            blockGroups = cachedBlocks;
            blockViewsByAppId.clear();

            layoutBlockRows(blockGroups);
            preloadBlocks(blockGroups, true);
            blocksLoaded = true;
        }

        return blocksLoaded;
    }

    /**
     * With a session user, shows the nickname, mail count, score and avatar. When the user has
     * joined a community, the label becomes "上海•" followed by the county name, or just "上海•" when
     * the county is null. With no user, it shows "未登录", clears the counts and uses the default
     * community texts. Both paths render the current appointmentCount, and the header views must
     * already exist.
     */
    void refreshUserInfoViews() {
        if (userInfo != null) {
            nicknameText.setText(userInfo.getNickName());
            mailnumText.setText(userInfo.getMailnum());
            scoreText.setText(userInfo.getJifen());
            ImageCacheUtils.loadImageAsync(getActivity(), avatarView, userInfo.getHeadpic());

            if (userInfo.isIsjoin()) {
                // Show community info
                communityLabel.setText("上海•" + (userInfo.getCounty_name() == null ? "" : userInfo.getCounty_name()));
                communityName.setText(userInfo.getSociety());
            } else {
                communityLabel.setText("我的社区");
                communityName.setText("选择所在社区");
            }

            appointmentText.setText("我的预约" + appointmentCount + "件");
        } else {
            // User not logged in
            nicknameText.setText("未登录");
            mailnumText.setText("");
            scoreText.setText("");
            communityLabel.setText("我的社区");
            communityName.setText("选择所在社区");
            appointmentText.setText("我的预约" + appointmentCount + "件");
        }
    }

    /**
     * Starts a BlockListThread whose results go to a BlockListHandler on the main looper. This
     * method does not set fetching itself.
     */
    private void fetchAppointmentCount() {
        if (!fetching) {
            BlockListHandler handler = new BlockListHandler(this, getActivity().getMainLooper());

            BlockListThread fetchThread = new BlockListThread(this, handler);
            fetchThread.start();
        }
    }

    /**
     * Requires a non-null userInfo. The login screen is prefilled with the mobile number, or with
     * the username when no mobile is stored. The avatar URL is read before userInfo.remove() so
     * that it can still be passed along.
     */
    private void logout() {
        AppConfig.featureEnabled = true;
        String nickName = "";
        String userPhone = userInfo.getMobile();

        if (userPhone == null || userPhone.length() == 0) {
            nickName = userInfo.getUsername();
        } else {
            nickName = userPhone;
        }

        String headPic = userInfo.getHeadpic();
        userInfo.remove();
        userInfo.setShouldSave(false);

        // Empties the whole cache preferences file, not just the user entries.
        SharedPreferences preferences = UserSessionManager.getInstance().getCachePrefs();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.apply();
            editor.commit();
        }

        // "notification" is the NOTIFICATION_SERVICE name. Every notification this app posted is
        // cancelled.
        NotificationManager manager = (NotificationManager)getActivity().getSystemService("notification");
        manager.cancelAll();

        // Push delivery stops before the login screen opens, and the host activity is finished so
        // that back navigation cannot return to the portal.
        PushManager.stopWork(getActivity().getApplicationContext());
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        loginIntent.putExtra("username", nickName);
        loginIntent.putExtra("headpic", headPic);

        startActivity(loginIntent);
        getActivity().finish();
    }

    /**
     * Built on first use. If the DesCipher constructor throws, this returns null and the next call
     * tries again.
     */
    final DesCipher getSecureHelper() {
        if (secureHelper == null) {
            try {
                secureHelper = new DesCipher(apiKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return secureHelper;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 25 dp at density 3.0
     * gives 75.5, which becomes 75.
     */
    public int dpToPx(Context content, float dp) {
        float density = content.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Drops all block data, so findBlockByAppId returns null until new groups arrive. Clearing
     * fetching lets fetchAppointmentCount start a thread, and refreshRunnable is queued to run as
     * soon as the handler's looper picks it up.
     */
    public void reloadBlocks() {
        blockViewsByAppId.clear();
        blockGroups = new ArrayList<>();
        fetching = false;
        fetchAppointmentCount();
        refreshHandler.postDelayed(refreshRunnable, 0L);
    }

    /**
     * An unknown app id yields null, and openBlock then does nothing.
     */
    public void openAppById(String appId) {
        BlockInfo blockInfo = findBlockByAppId(appId);
        openBlock(blockInfo);
    }

    /**
     * Starts a QueryListThread with the given username and name, and its CarBillingHandler runs on
     * the main looper.
     */
    public void syncUserAccount(String username, String name) {
        CarBillingHandler handler = new CarBillingHandler(this, getActivity().getMainLooper());

        QueryListThread queryThread = new QueryListThread(this, username, name, handler);
        queryThread.start();
    }

    /**
     * Apptype "1" blocks open screens inside this app, chosen by app id. Some ids differ between
     * test mode and normal mode, and any unmatched id falls back to AppActivity. Apptype "2"
     * blocks launch a component in another package. Other apptypes, or a null block, do nothing.
     */
    public void openBlock(BlockInfo blockInfo) {
        if (blockInfo != null) {
            AppLogger.log("点击的id:" + blockInfo.getAppid());

            if (blockInfo.getApptype().equals("1")) {
                // Ids "171", "111" and "113" all open the same bill list.
                if (blockInfo.getAppid().equals("171") || blockInfo.getAppid().equals("111") || blockInfo.getAppid().equals("113")) {
                    Intent shenghuofuwuIntent = new Intent(getActivity(), BillListActivity.class);
                    startActivity(shenghuofuwuIntent);
                } else if (blockInfo.getAppid().equals("127")) {
                    Intent dynamicIntent = new Intent(getActivity(), SHDynamicActivity.class);
                    startActivity(dynamicIntent);
                } else if (blockInfo.getAppid().equals("126")) {
                    Intent quAnsIntent = new Intent(getActivity(), QuAnsActivity.class);
                    // This is the only branch that expects a result. The request code lets
                    // onActivityResult reload unread messages afterwards.
                    startActivityForResult(quAnsIntent, quAnsRequestCode);
                } else if (blockInfo.getAppid().equals("298")) {
                    Intent lishiIntent = new Intent(getActivity(), LeyouActivity.class);
                    lishiIntent.putExtra("webURL", blockInfo.getUrl());
                    lishiIntent.putExtra("urlFlag", false);
                    startActivity(lishiIntent);
                } else if (blockInfo.getAppid().equals("117")) {
                    // Id "117" opens no screen directly. It starts the account sync thread with
                    // the session's username and name.
                    String accountname = userInfo.getUsername();
                    String accountname_name = userInfo.getName();
                    syncUserAccount(accountname, accountname_name);
                } else if (blockInfo.getAppid().equals("98") || blockInfo.getAppid().equals("104") || blockInfo.getAppid().equals("105") || blockInfo.getAppid().equals("123")) {
                    Intent shequshuoIntent = new Intent(getActivity(), SpecialAppActivity.class);
                    shequshuoIntent.putExtra("title", blockInfo.getAppname());
                    shequshuoIntent.putExtra("webURL", blockInfo.getUrl());
                    shequshuoIntent.putExtra("urlFlag", false);
                    startActivity(shequshuoIntent);
                } else if ((AppConfig.isTestMode() && blockInfo.getAppid().equals("448"))
                        || (!AppConfig.isTestMode() && blockInfo.getAppid().equals("411"))) {
                    Intent schoolIntent = new Intent(getActivity(), SchoolActivity.class);
                    schoolIntent.putExtra("title", blockInfo.getAppname());
                    schoolIntent.putExtra("webURL", blockInfo.getUrl());
                    schoolIntent.putExtra("urlFlag", false);
                    startActivity(schoolIntent);
                } else if ((AppConfig.isTestMode() && blockInfo.getAppid().equals("430"))
                        || (!AppConfig.isTestMode() && blockInfo.getAppid().equals("389"))) {
                    Intent taxIntent = new Intent(getActivity(), TaxActivity.class);
                    taxIntent.putExtra("title", blockInfo.getAppname());
                    taxIntent.putExtra("webURL", blockInfo.getUrl());
                    taxIntent.putExtra("urlFlag", false);
                    startActivity(taxIntent);
                } else if ((AppConfig.isTestMode() && blockInfo.getAppid().equals("447"))
                        || (!AppConfig.isTestMode() && blockInfo.getAppid().equals("416"))) {
                    // Goes to the credit main screen when no "hasReport" value is stored.
                    // Otherwise a null activetype counts as 0, any value below 80 also goes to the
                    // main screen, and 80 or more starts openCreditReport. For example, a stored
                    // report with activetype "85" requests the report.
                    SharedPreferences pref = getActivity().getSharedPreferences("creditreport", Context.MODE_PRIVATE);
                    String hasReport = pref.getString("hasReport", "");
                    UserInfo mUserInfo = UserSessionManager.getInstance().loadUserInfo();
                    AppLogger.logDebug("hasReport=" + hasReport);

                    if (hasReport.equals("")) {
                        Intent ianrenIntent = new Intent(getActivity(), CreditMainActivity.class);
                        ianrenIntent.putExtra("title", blockInfo.getAppname());
                        startActivity(ianrenIntent);
                    } else {
                        Integer activetype = Integer.valueOf(mUserInfo.getActivetype() == null ? "0" : mUserInfo.getActivetype());

                        if (activetype < 80) {
                            Intent ianrenIntent = new Intent(getActivity(), CreditMainActivity.class);
                            ianrenIntent.putExtra("title", blockInfo.getAppname());
                            startActivity(ianrenIntent);
                        } else {
                            openCreditReport();
                        }
                    }
                } else if (AppConfig.isTestMode() && blockInfo.getAppid().equals("221")) {
                    getActivity().getSharedPreferences("creditreport", Context.MODE_PRIVATE);
                    UserSessionManager.getInstance().loadUserInfo();

                    Intent ianrenIntent = new Intent(getActivity(), CreditMainActivity.class);
                    ianrenIntent.putExtra("title", blockInfo.getAppname());
                    startActivity(ianrenIntent);
                } else if (AppConfig.isTestMode() && blockInfo.getAppid().equals("419")) {
                    Intent intent = new Intent(getActivity(), AppActivity.class);
                    intent.putExtra("title", blockInfo.getAppname());
                    intent.putExtra("webURL", blockInfo.getUrl());
                    intent.putExtra("urlFlag", false);
                    startActivity(intent);
                } else {
                    Intent zhuantiIntent = new Intent(getActivity(), AppActivity.class);
                    zhuantiIntent.putExtra("title", blockInfo.getAppname());
                    zhuantiIntent.putExtra("webURL", blockInfo.getUrl());
                    zhuantiIntent.putExtra("urlFlag", false);
                    startActivity(zhuantiIntent);
                }
            } else if (blockInfo.getApptype().equals("2")) {
                String packagename = blockInfo.getPackagename();
                String classname = blockInfo.getClassname();

                try {
                    // An explicit component in another package receives the session token, the
                    // username and an app-specific token. Any exception here, for example when
                    // that component cannot be started, leads to a dialog offering to download the
                    // app.
                    Intent zhuantiIntent = new Intent();
                    zhuantiIntent.setClassName(packagename, classname);

                    UserInfo mUserInfo = UserSessionManager.getInstance().loadUserInfo();
                    zhuantiIntent.putExtra("loginxml", mUserInfo.getToken());
                    zhuantiIntent.putExtra("username", mUserInfo.getUsername());
                    zhuantiIntent.putExtra("token", mUserInfo.getAppToken(blockInfo.getAppid()));

                    startActivity(zhuantiIntent);
                    AppLogger.log("username:" + mUserInfo.getUsername());
                } catch (Exception e) {
                    // The dialog is shown only while the fragment is attached to an activity.
                    if (getActivity() != null) {
                        AlertDialog dlg = new AlertDialog.Builder(getActivity())
                                .setTitle("提示")
                                .setMessage(blockInfo.getAppname() + "应用没有安装，或程序已损坏，是否下载安装?")
                                .setPositiveButton("确定", new BlockDownloadDialogListener(this, blockInfo))
                                .setNegativeButton("取消", new NoOpDialogListener(this))
                                .create();

                        dlg.show();
                    }
                }
            }
        }
    }

    /**
     * Scans every group, including blocks beyond the third that are never displayed, and returns
     * the first block whose app id matches. Each block's app id must be non-null.
     */
    public BlockInfo findBlockByAppId(String appId) {
        BlockInfo blockInfo = null;

        for (int i = 0; i < this.blockGroups.size(); i++) {
            ArrayList<BlockInfo> blocks = this.blockGroups.get(i);
            for (int j = 0; j < blocks.size(); j++) {
                BlockInfo block = blocks.get(j);
                if (block.getAppid().equals(appId)) {
                    return block;
                }
            }
        }
        return blockInfo;
    }

    /**
     * Each call starts a new UserInfoLoadThread, with no guard against concurrent loads.
     */
    public void loadUnreadMessages() {
        UserInfoLoadThread loadThread = new UserInfoLoadThread(this);
        loadThread.start();
    }

    public void clickHeaderButton() {
        if (headerButton != null) {
            headerButton.performClick();
        }
    }

    /**
     * Handles at most one queued message per call. Messages with notification action type 2 are
     * dropped. A message without custom content opens NotificationActivity. Custom JSON content is
     * routed by msgId, and an unmatched msgId, an empty msgId or a parse failure leads to no
     * navigation.
     */
    public void handlePushMessage() {
        MessageQueue receiver = MessageReceiver.getCache();
        PushMessage message = receiver.poll();
        if (message == null) return;

        String customContentString = message.getCustomContent();
        String content = message.getContent();

        if (message.getNotificationActionType() != 2) {
            if (customContentString != null && customContentString.length() > 0) {
                try {
                    JsonObject obj = new JsonParser().parse(customContentString).getAsJsonObject();

                    String msgId = "";
                    // Each JSON field is read only when it is present and not JSON null, and
                    // otherwise stays "".
                    if (obj.get("msgId") != null && !obj.get("msgId").isJsonNull()) {
                        msgId = obj.get("msgId").getAsString();
                    }

                    String appId = "";
                    if (obj.get("appId") != null && !obj.get("appId").isJsonNull()) {
                        appId = obj.get("appId").getAsString();
                    }
                    AppLogger.logDebug("appId=" + appId);

                    if (msgId != null && msgId.length() > 0) {
                        if (!msgId.equalsIgnoreCase("1001")) {
                            // "2001" passes title and message text to AppWebActivity, without any
                            // URL.
                            if (msgId.equalsIgnoreCase("2001")) {
                                String msgTitle = "";
                                String msgMessage = "";

                                if (obj.get("msgTitle") != null && !obj.get("msgTitle").isJsonNull()) {
                                    msgTitle = obj.get("msgTitle").getAsString();
                                }
                                if (obj.get("message") != null && !obj.get("message").isJsonNull()) {
                                    msgMessage = obj.get("message").getAsString();
                                }

                                Intent intent = new Intent(getActivity(), AppWebActivity.class);
                                intent.putExtra("title", msgTitle);
                                intent.putExtra("message", msgMessage);
                                getActivity().startActivity(intent);
                            } else if (msgId.equalsIgnoreCase("3001")) {
                                String baseUrl = AppConfig.mailUrl;
                                UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();

                                // The mail link needs both the username and the user id, and
                                // otherwise the user is asked to log in again.
                                if (userInfo.getUsername() == null || userInfo.getUserid() == null) {
                                    if (getActivity() != null) {
                                        SingleToastUtil.makeToast(getActivity(), "用户信息失效, 请退出重新登录！", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // Only the real name is URL-encoded as UTF-8, so for example a
                                    // space becomes "+". The key, idcard and userid values are
                                    // appended as they are.
                                    baseUrl += "?username=" + userInfo.getUsername();

                                    try {
                                        baseUrl += "&realname=" + URLEncoder.encode(userInfo.getName() == null ? "" : userInfo.getName(), "utf-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }

                                    baseUrl += "&key=" + userInfo.getMailsessionid();
                                    baseUrl += "&idcard=" + userInfo.getIdcard();
                                    baseUrl += "&userid=" + userInfo.getUserid();

                                    String msgTitle = "";
                                    if (obj.get("msgTitle") != null && !obj.get("msgTitle").isJsonNull()) {
                                        msgTitle = obj.get("msgTitle").getAsString();
                                    }

                                    Intent intent = new Intent(getActivity(), AppWebActivity.class);
                                    intent.putExtra("title", msgTitle);
                                    intent.putExtra("url", baseUrl);

                                    getActivity().startActivity(intent);
                                }
                            } else if (msgId.equalsIgnoreCase("3002")) {
                                // "3002" without an appId shows the notification text. With an
                                // appId, it opens that block, which does nothing if the block is
                                // not in blockGroups yet.
                                if (appId == null || appId.length() == 0) {
                                    Intent intent = new Intent(getActivity(), NotificationActivity.class);
                                    intent.putExtra("title", message.getTitle());
                                    intent.putExtra("content", message.getContent());
                                    intent.putExtra("time", message.getTime());
                                    startActivity(intent);
                                } else {
                                    openAppById(appId);
                                }
                            } else if (msgId.equalsIgnoreCase("3003")) {
                                if (getActivity() != null) {
                                    SingleToastUtil.makeToast(getActivity(), "未知操作3003", Toast.LENGTH_LONG).show();
                                }
                            } else if (msgId.equalsIgnoreCase("3004")) {
                                if (getActivity() != null) {
                                    SingleToastUtil.makeToast(getActivity(), "未知操作3004", Toast.LENGTH_LONG).show();
                                }
                            } else if (msgId.equalsIgnoreCase("3008")) {
                                if (getActivity() != null) {
                                    SingleToastUtil.makeToast(getActivity(), "未知操作3008", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            // The "1001" branch opens the message's URL when one is given.
                            // Otherwise it only shows a toast.
                            String msgTitle = "";
                            String msgUrl = "";

                            if (obj.get("msgUrl") != null && !obj.get("msgUrl").isJsonNull()) {
                                msgUrl = obj.get("msgUrl").getAsString();
                            }
                            if (obj.get("msgTitle") != null && !obj.get("msgTitle").isJsonNull()) {
                                msgTitle = obj.get("msgTitle").getAsString();
                            }

                            if (msgUrl != null && msgUrl.length() > 0) {
                                Intent intent = new Intent(getActivity(), AppWebActivity.class);
                                intent.putExtra("title", msgTitle);
                                intent.putExtra("url", msgUrl);
                                getActivity().startActivity(intent);
                            } else if (getActivity() != null) {
                                SingleToastUtil.makeToast(getActivity(), "消息网页url为null！", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLogger.log("handlePushMessage error: " + e);
                    if (getActivity() != null) {
                        SingleToastUtil.makeToast(getActivity(), "消息内容解析失败", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                String title = message.getTitle();
                String time = message.getTime();

                Intent intent = new Intent(getActivity(), NotificationActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                intent.putExtra("time", time);
                startActivity(intent);
            }
        }
    }

    public void fetchHomeData() {
        // Starts a WeatherThread, and its WeatherHandler runs on the main looper.
        WeatherHandler weatherHandler = new WeatherHandler(this, getActivity().getMainLooper());
        WeatherThread weatherThread = new WeatherThread(this, weatherHandler);
        weatherThread.start();
    }

    /**
     * Starts the credit report request for the current user
     */
    public void openCreditReport() {
        // Looks up the session username and passes it, together with a new empty HashMap, to a
        // PdfRequestThread that reports through a CreditReportHandler.
        AppLogger.logDebug("get_Credit_NetWork");

        UserInfo mUserInfo = UserSessionManager.getInstance().loadUserInfo();

        HashMap delegate = new HashMap<>();

        String username = mUserInfo.getUsername();

        CreditReportHandler creditReportHandler = new CreditReportHandler(this);

        PdfRequestThread pdfRequestThread = new PdfRequestThread(this, username, delegate, creditReportHandler);
        pdfRequestThread.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When QuAnsActivity returns RESULT_OK, refreshing is cleared and unread messages are
        // reloaded.
        if (requestCode == quAnsRequestCode && resultCode == Activity.RESULT_OK) {
            refreshing = false;
            loadUnreadMessages();
        }
        // Request code 100 refreshes the avatar from the session. The nickname comes from the
        // result extras when they exist, and otherwise from the session. A "gotoLogin" flag in the
        // extras triggers logout.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
            ImageCacheUtils.loadImageAsync(getActivity(), avatarView, userInfo.getHeadpic());
            if (data != null) {
                String nickName = data.getStringExtra("nickName");
                nicknameText.setText(nickName);
                if (data.getBooleanExtra("gotoLogin", false)) {
                    logout();
                }
            } else {
                nicknameText.setText(userInfo.getNickName());
            }
            loadUnreadMessages();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needs an attached activity for the window manager and dpToPx.
        super.onCreate(savedInstanceState);
        userInfo = UserSessionManager.getInstance().loadUserInfo();
        AppLogger.logDebug("社区编号:" + userInfo.getSociety() + "社区名称：" + userInfo.getSociety());
        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction("mobi.welvoria.apps.android.shsmy.phone.activity.UPDATE_Notification");

        WindowManager windowManager = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // Takes 25 dp, screenWidth * 7 / 48 and 16 px off the screen height. For example, a 1080 x
        // 1920 screen at density 3 gives 1920 - 75 - 157 - 16 = 1672, so rowHeight is 334 after
        // integer division.
        contentHeight = screenHeight - dpToPx(getActivity(), 25.0F) - (screenWidth * 7 / 48) - 16;
        rowHeight = contentHeight / 5;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored for later use, because layoutBlockRows and createBlockView inflate rows and
        // blocks long after this method returns.
        this.inflater = inflater;

        View rootView = inflater.inflate(R.layout.fragment_myportal, container, false);
        this.blockContainer = (LinearLayout)rootView.findViewById(R.id.blocks);

        // Must precede loadBlocks, because layoutBlockRows indexes into rowLayouts and writes into
        // the header views created here.
        buildRows();

        // 注册连接变化广播接收器，在视图创建时注册
        if (connectivityReceiver != null) {
            // If the view is recreated, the previous receivers are released first so that the
            // activity never holds two registrations.
            getActivity().unregisterReceiver(connectivityReceiver);
        }
        if (userInfoReceiver != null) {
            getActivity().unregisterReceiver(userInfoReceiver);
        }
        connectivityReceiver = new NetworkStateReceiver(this);
        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(connectivityReceiver, connectivityFilter);

        userInfoReceiver = new UserInfoReceiver(MyPortalFragment.this);
        IntentFilter filter = new IntentFilter("updateUserInfo");
        getActivity().registerReceiver(userInfoReceiver, filter);

        // Cached blocks are drawn first, and then the network loaders start.
        loadBlocks();

        fetchHomeData();

        fetchAppointmentCount();

        loadUnreadMessages();

        // Cleared only after every loader has been started.
        refreshing = false;

        // 处理推送消息
        handlePushMessage();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Releases the two receivers registered in onCreateView.
        this.active = false;
        getActivity().unregisterReceiver(connectivityReceiver);
        getActivity().unregisterReceiver(userInfoReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Cleared before super.onResume, so the flag is already false while the base class's
        // resume code runs.
        refreshing = false;
        super.onResume();
    }

    @Override
    public void onStart() {
        // Cleared before super.onStart, the same as in onResume.
        refreshing = false;
        super.onStart();
    }
}
