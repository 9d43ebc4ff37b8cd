/*
 * Static helpers for screen sizes, the soft keyboard and input filters, task files, form checks
 * and coordinate encryption. Coordinates pass through one path: coordinateKey hashes the data key
 * stored in Hawk into an AES key, coordinateCipher builds a CBC cipher with a fixed IV, and the
 * encrypt and decrypt methods turn doubles into Base64 text and back, giving "" or 0 when no key
 * is stored. Each task package lives in a folder named by its guid under the app's external DCIM
 * directory. The delete helpers remove the package's database rows through DaoUtils, then its
 * guid-suffixed Hawk entries, then that folder. The checks return a boolean, or a message that is
 * "" when the input passes.
 */
package com.cymemex.util;

import android.content.Context;
import android.os.Environment;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.amap.api.maps.model.LatLng;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.SavedTaskPackageDao;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.TasksBean;
import com.orhanobut.hawk.Hawk;
import com.sf.location.gather.model.BDLocation;
import com.zenlenix.utils.CommonUtil;

import java.io.File;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers of the app: screen sizes, keyboard and input, files of the tasks, form checks, and the
 * encryption of the coordinates kept with collected data (AES with the app's data key).
 */
public class Utils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * The IV is fixed, so under one data key the same coordinate text always encrypts to the same
     * Base64. Its UTF-8 bytes must be 16 long, the AES block size, or cipher init throws.
     */
    private static final String COORDINATE_IV = "PLACEHOLDER_KEY_";
    /**
     * Matches exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits. For example
     * "13800000000" passes and "12800000000" fails.
     */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Only two or more CJK ideographs or the middle dot "·" are allowed, so a single character or
     * any Latin letter fails.
     */
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,}$");
    /**
     * Any one of these ASCII or full-width symbols in a typed chunk makes the input filter reject
     * that whole chunk.
     */
    private static final Pattern SPECIAL_CHARS = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"]");
    /**
     * One weight for each of the first 17 digits of an 18-character ID number. The weighted sum
     * mod 11 indexes ID_CARD_CHECKS.
     */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    // ---- screen ----

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive sizes to the nearest pixel: 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // ---- coordinates ----

    /** An AES key made from the data key that MainApplication keeps at start-up, or null without one. */
    private static SecretKeySpec coordinateKey() {
        // An empty default stands for "no data key", and the caller then gets null.
        String dataKey = Hawk.get("HAWK_KEY_DATAKEY_2", "");
        if (TextUtils.isEmpty(dataKey)) {
            return null;
        }
        try {
            // MD5 always yields 16 bytes, so the key is AES-128, and the same data key always
            // gives the same AES key.
            return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(dataKey.getBytes(UTF_8)), "AES");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static Cipher coordinateCipher(int mode) throws GeneralSecurityException {
        SecretKeySpec key = coordinateKey();
        if (key == null) {
            // The callers catch this and turn it into "" or 0, so a missing key never escapes as
            // an exception.
            throw new GeneralSecurityException("no data key");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, new IvParameterSpec(COORDINATE_IV.getBytes(UTF_8)));
        return cipher;
    }

    /** The coordinate encrypted with the data key, Base64; "" when there is no data key. */
    public static String encryptLatOrLng(double value) {
        try {
            // The double is encrypted as its decimal text. "116.397" is 7 bytes, which PKCS5 pads
            // to one 16-byte block, giving 24 Base64 characters.
            byte[] encrypted = coordinateCipher(Cipher.ENCRYPT_MODE).doFinal(String.valueOf(value).getBytes(UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    /** The coordinate that encryptLatOrLng made; 0 for an empty or unreadable value. */
    public static double decryptLatOrLng(String encrypted) {
        // An empty input returns 0, the same value a real coordinate of 0 decodes to.
        if (TextUtils.isEmpty(encrypted)) {
            return 0;
        }
        try {
            byte[] plain = coordinateCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return Double.parseDouble(new String(plain, UTF_8));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return 0;
        }
    }

    public static LatLng decryptLatLng(String encryptedLat, String encryptedLng) {
        // Each axis is decoded on its own, so if one fails only that axis becomes 0.
        return new LatLng(decryptLatOrLng(encryptedLat), decryptLatOrLng(encryptedLng));
    }

    /** Whether the last fix can be worked with: present, successful and not at 0,0. */
    public static boolean getLocationStatus(BDLocation location) {
        // Only the exact point 0,0 is rejected. A fix with just one axis at zero still counts as
        // usable.
        return location != null && location.isSuccess()
                && (location.getLatitude() != 0 || location.getLongitude() != 0);
    }

    // ---- files ----

    public static boolean fileIsExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static void fileDelete(String path) {
        if (!TextUtils.isEmpty(path)) {
            deleteFile(new File(path));
        }
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file or an unreadable folder. The children go first
        // because File.delete does not remove a folder that still has entries.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    private static String packageFolder(Context context, String guid) {
        File dcim = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        // Builds the package folder path as <external DCIM>/<guid>. The task helpers append the
        // task's folder name to it.
        return (dcim == null ? "" : dcim.getPath()) + File.separator + guid;
    }

    /** Forgets one task of a package: its rows (with its saved work) and its folder DCIM/guid/taskPath. */
    public static void deleteTaskHawkAndFile(TasksBean task, String guid, Context context) {
        if (task == null) {
            return;
        }
        // The database rows are removed before the folder.
        DaoUtils.deleteTasksBean(task);
        // The task's folder is named by taskPath, or by taskId when taskPath is empty.
        String folder = TextUtils.isEmpty(task.getTaskPath()) ? task.getTaskId() : task.getTaskPath();
        // When both names are empty nothing is deleted, so the bare package folder is never passed
        // as the task folder.
        if (!TextUtils.isEmpty(folder)) {
            CommonUtil.delFolder(packageFolder(context, guid) + File.separator + folder);
        }
    }

    /** Forgets the package of this guid (of the user logged in): its rows, its flags and its folder. */
    public static void deletePackageHawkAndFile(String guid, Context context) {
        if (TextUtils.isEmpty(guid)) {
            return;
        }
        // The package row is matched by guid and the logged-in user name from Hawk. unique()
        // expects at most one such row.
        SavedTaskPackage savedTaskPackage = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao()
                .queryBuilder()
                .where(SavedTaskPackageDao.Properties.Guid.eq(guid),
                        SavedTaskPackageDao.Properties.Username.eq(Hawk.get("HAWK_KEY_USER_NAME", "")))
                .build().unique();
        if (savedTaskPackage != null) {
            DaoUtils.deletePackageData(savedTaskPackage);
        }
        // The Hawk entries and the folder are cleared even when no row was found.
        forgetPackage(guid, context);
    }

    public static void deletePackageHawkAndFile(SavedTaskPackage savedTaskPackage, Context context) {
        if (savedTaskPackage == null) {
            return;
        }
        DaoUtils.deletePackageData(savedTaskPackage);
        forgetPackage(savedTaskPackage.getGuid(), context);
    }

    private static void forgetPackage(String guid, Context context) {
        // The three Hawk entries are keyed by a fixed prefix plus the guid, so only this package's
        // entries are removed.
        Hawk.delete("HAWK_KEY_DELETE_TASK_LIST_PREFIX_" + guid);
        Hawk.delete("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + guid);
        Hawk.delete("HAWK_KEY_ERRORS_COLLECTING_TASK_GUID_PREFIX_" + guid);
        CommonUtil.delFolder(packageFolder(context, guid));
    }

    // ---- views and input ----

    public static void changeCheckBox(List<CheckBox> checkBoxes, boolean checked) {
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setChecked(checked);
        }
    }

    /** Keeps punctuation and symbols out of the field. */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the whole inserted chunk, so pasting "ab!" inserts nothing.
                // Returning null accepts the chunk as typed.
                return SPECIAL_CHARS.matcher(source).find() ? "" : null;
            }
        };
        InputFilter[] old = editText.getFilters();
        // The new filter is appended after the field's existing filters, such as a length limit,
        // so those keep working.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A flags value of 0 hides the keyboard no matter how it was shown.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Context context, List<View> views) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || views == null) {
            return;
        }
        for (View view : views) {
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // ---- checks ----

    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }

    /** Why the name is not a name in Chinese characters, or "" when it is. */
    public static String isLegalName(String name) {
        if (name == null || !CHINESE_NAME.matcher(name).matches()) {
            return "姓名必须为长度不能小于2位的汉字";
        }
        return "";
    }

    /** Why the ID card number is wrong (length, digits, birth date, check digit), or "" when it is valid. */
    public static String IDCardValidate(String idCard) {
        // A null or wrongly sized number fails first, so the substring calls below always have
        // enough characters.
        if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
            return "身份证号码长度应为15位或18位";
        }
        // Only the first 17 characters of an 18-character number must be digits. The last one may
        // be the letter X.
        String digits = idCard.length() == 18 ? idCard.substring(0, 17) : idCard;
        if (!digits.matches("\\d+")) {
            return "身份证号码除最后一位外都应为数字";
        }
        // A 15-character number carries a 6-digit birth date with the "19" century added:
        // characters "491231" become "19491231". Month 12 and day 31 then pass the range check.
        String birth = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
        int month = Integer.parseInt(birth.substring(4, 6));
        int day = Integer.parseInt(birth.substring(6, 8));
        // Only the month and day ranges are checked, not whether the day exists in that month.
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return "身份证号码中的出生日期无效";
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Character minus '0' turns each digit into its value before weighting.
                sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
            }
            // The remainder 0..10 picks the expected check character: a remainder of 2 expects
            // 'X'. A lowercase x is accepted through toUpperCase.
            if (Character.toUpperCase(idCard.charAt(17)) != ID_CARD_CHECKS[sum % 11]) {
                return "身份证号码校验位错误";
            }
        }
        return "";
    }

    public static boolean isInteger(String text) {
        // Accepts an optional minus sign and one or more digits. Only the form is checked, not
        // whether the value fits in an int.
        return text != null && text.matches("-?\\d+");
    }

    /** The courier-point types of a comma-separated list ("11,21" gives 11 and 21). */
    public static List<String> getExpressType(String types) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(types)) {
            return result;
        }
        // Items are trimmed and empty ones dropped, so " 11,,21 " gives 11 and 21.
        for (String type : types.split(",")) {
            if (!type.trim().isEmpty()) {
                result.add(type.trim());
            }
        }
        return result;
    }

    /** A page that plays the video at the given address full width. */
    public static String getHtml(String videoPath) {
        // htmlEncode escapes quotes and angle brackets, so the address cannot end the src
        // attribute early. A null address gives an empty src.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>"
                + "<body style=\"margin:0;background:#000\"><video src=\"" + TextUtils.htmlEncode(videoPath == null ? "" : videoPath)
                + "\" controls autoplay style=\"width:100%;height:auto\"></video></body></html>";
    }

    public static int packageCode(Context context) {
        return CommonUtil.getVersionCode(context);
    }
}
