package loanserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The server stand-in's state, in memory: accounts, sign-in tokens, SMS codes and uploaded images. */
public class Store {

	/** An account. actype "seller" is a merchant; any other is a customer. */
	public static class User {
		public final String identity;
		public final String phone;
		public String password;
		public String name;
		public String actype;
		public String head = "";
		/** The profile: real name, ID number, address and mail; verified once the ID is bound. */
		public String realName = "", idNumber = "", address = "", mail = "", verifyStatus = "N";
		/** The pay password; empty until it is set. */
		public String payPassword = "";
		/** Set when the pay password has just been checked; the next payment uses it up. */
		public boolean payVerified;
		public String pushToken = "";
		/**
		 * The credit application: its status (N none, W waiting, J sent back, R resent, Y approved), its
		 * sections (identity_card, head_portrait, salary_card, message_image: each its images and fields),
		 * and once approved the credit figures.
		 */
		public String creditStatus = "N", creditHint = "";
		public final Map<String, Map<String, Object>> verifyInfo = new LinkedHashMap<String, Map<String, Object>>();
		public final Map<String, Object> credit = new LinkedHashMap<String, Object>();
		/** The proofs handed in to raise the credit, by class: the chosen item, the image and the status. */
		public final Map<String, Map<String, Object>> upgrades = new LinkedHashMap<String, Map<String, Object>>();
		/** The bank cards, withdrawals, loans and bills of the account, newest last; each a row of fields. */
		public final List<Map<String, Object>> cards = new ArrayList<Map<String, Object>>();
		public final List<Map<String, Object>> withdrawals = new ArrayList<Map<String, Object>>();
		public final List<Map<String, Object>> loans = new ArrayList<Map<String, Object>>();
		public final List<Map<String, Object>> bills = new ArrayList<Map<String, Object>>();
		/** A merchant's information, with its review status and hint. */
		public final Map<String, Object> merchant = new LinkedHashMap<String, Object>();

		User(String identity, String phone, String password, String name, String actype) {
			this.identity = identity;
			this.phone = phone;
			this.password = password;
			this.name = name;
			this.actype = actype;
		}

		/** What sign-in and registration answer. */
		Map<String, Object> session(String token) {
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("token", token);
			data.put("user_name", name);
			data.put("mobile", phone);
			data.put("head_portrait", head);
			data.put("actype", actype);
			return data;
		}
	}

	/** A code sent by SMS, for one phone and one purpose, known by its key. */
	public static class Sms {
		public final String phone;
		public final String purpose;
		public final String code;
		final long expires;

		Sms(String phone, String purpose, String code, long expires) {
			this.phone = phone;
			this.purpose = purpose;
			this.code = code;
			this.expires = expires;
		}
	}

	static final long SMS_LIFETIME = 10 * 60 * 1000L;

	private final SecureRandom random = new SecureRandom();
	private int lastIdentity;
	private final Map<String, User> usersByPhone = new LinkedHashMap<String, User>();
	private final Map<String, User> usersByToken = new HashMap<String, User>();
	private final Map<String, Sms> smsByKey = new HashMap<String, Sms>();
	private final Map<String, String> lastCodes = new HashMap<String, String>();
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();
	/** The merchants' collection orders, which customers pay by scanning: each a row of fields. */
	final List<Map<String, Object>> expends = new ArrayList<Map<String, Object>>();
	/** The repayments that the pay gateway was asked to take, by trade number: the account, the loan, the amount. */
	final Map<String, Object[]> trades = new HashMap<String, Object[]>();
	/** The feedback sent: content, mobile and the sender's phone. */
	public final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();

	/** The lender's content: loan products, adverts, notices and partner merchants, each a row of fields. */
	final List<Map<String, Object>> products = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> adverts = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> notices = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> merchants = new ArrayList<Map<String, Object>>();
	/** The banks that cards may be of, and the provinces with their cities. */
	final List<Map<String, Object>> banks = new ArrayList<Map<String, Object>>();
	final List<Object> provinces = new ArrayList<Object>();

	/** The app's newest version on the server, what it brings, and the path of its package. */
	String version = "1.0", versionDesc = "", versionPath = "";

	/** Publishes a new version of the app, whose package the server then serves. */
	public synchronized void publishVersion(String version, String desc, byte[] apk) {
		this.version = version;
		this.versionDesc = desc;
		this.versionPath = "Uploads/loan-" + version + ".apk";
		images.put(versionPath, apk);
	}

	/** The row whose key holds the value, or null. */
	static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) {
		for (Map<String, Object> row : rows) {
			if (String.valueOf(row.get(key)).equals(value)) {
				return row;
			}
		}
		return null;
	}

	synchronized String nextIdentity() {
		return String.valueOf(++lastIdentity);
	}

	String randomHex(int bytes) {
		byte[] data = new byte[bytes];
		random.nextBytes(data);
		StringBuilder text = new StringBuilder();
		for (byte b : data) {
			text.append(String.format("%02x", b));
		}
		return text.toString();
	}

	String randomDigits(int count) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < count; i++) {
			text.append(random.nextInt(10));
		}
		return text.toString();
	}

	/** Opens an account; null when the phone has one already. */
	public synchronized User addUser(String phone, String password, String name, String actype) {
		if (usersByPhone.containsKey(phone)) {
			return null;
		}
		User user = new User(nextIdentity(), phone, password, name, actype);
		usersByPhone.put(phone, user);
		return user;
	}

	public synchronized User userByPhone(String phone) {
		return usersByPhone.get(phone);
	}

	synchronized List<User> users() {
		return new ArrayList<User>(usersByPhone.values());
	}

	/** Issues a new sign-in token for the user. */
	public synchronized String signIn(User user) {
		String token = randomHex(16);
		usersByToken.put(token, user);
		return token;
	}

	synchronized User userByToken(String token) {
		return usersByToken.get(token);
	}

	/** Makes and keeps a code for the phone; answers its key. */
	synchronized String sendSms(String phone, String purpose) {
		String key = randomHex(16);
		Sms sms = new Sms(phone, purpose, randomDigits(6), System.currentTimeMillis() + SMS_LIFETIME);
		smsByKey.put(key, sms);
		lastCodes.put(phone, sms.code);
		return key;
	}

	/** The code last sent to the phone, as the phone would receive it; null when none was. */
	public synchronized String lastCode(String phone) {
		return lastCodes.get(phone);
	}

	/** The unexpired code that the key names, or null. */
	public synchronized Sms sms(String key) {
		Sms sms = smsByKey.get(key);
		return sms == null || sms.expires < System.currentTimeMillis() ? null : sms;
	}

	/** The lender approves the user's credit: the lender's decision, outside the app. */
	public synchronized void approveCredit(String phone, int ceiling) {
		User user = usersByPhone.get(phone);
		user.creditStatus = "Y";
		user.creditHint = "审核通过";
		user.verifyStatus = "Y";
		user.credit.put("credit_rank", "A");
		user.credit.put("credit_date_b", 3);
		user.credit.put("credit_date_e", 12);
		user.credit.put("credit_ceiling", String.valueOf(ceiling));
		user.credit.put("kymoney", String.valueOf(ceiling));
		user.credit.put("pay_money", "0");
		user.credit.put("ban_money", "0");
		user.credit.put("interest_rate", "1.5");
	}

	/** The lender approves the merchant's information: the lender's decision, outside the app. */
	public synchronized void approveMerchant(String phone) {
		User user = usersByPhone.get(phone);
		user.merchant.put("status", "Y");
		user.merchant.put("hint", "审核通过");
	}

	/**
	 * The pay gateway's notice that a repayment's trade went through, which the gateway, not the app,
	 * sends: the loan takes the payment. False when the trade is unknown or already settled.
	 */
	@SuppressWarnings("unchecked")
	public synchronized boolean settleTrade(String tradeNo) {
		Object[] trade = trades.remove(tradeNo);
		if (trade == null) {
			return false;
		}
		LoanBook.repay((User) trade[0], (Map<String, Object>) trade[1], (Double) trade[2]);
		return true;
	}

	/** Keeps an uploaded image; answers the path under which it is served. */
	public synchronized String saveImage(String fileName, byte[] data) {
		int dot = fileName.lastIndexOf('.');
		String path = "Uploads/" + randomHex(8) + (dot < 0 ? ".png" : fileName.substring(dot).toLowerCase());
		images.put(path, data);
		return path;
	}

	/** Keeps an image under the given path. */
	synchronized void putImage(String path, byte[] data) {
		images.put(path, data);
	}

	public synchronized byte[] image(String path) {
		return images.get(path);
	}

	static String contentType(String path) {
		String name = path.toLowerCase();
		return name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "image/png";
	}
}
