package loanserver;

import java.util.LinkedHashMap;
import java.util.Map;

import loanserver.LoanServer.Failure;

/** Stand-in endpoints of the account: registration, forgotten password, profile, pay password, feedback. */
class AccountRoutes {

	static final String[] MERCHANT_FIELDS = { "seller_name", "seller_phone", "account_name", "account_blank",
			"blank_type_identity", "provName", "cityName", "account_blank_num", "license_image", "principal_id_image",
			"organization" };

	static void register(final LoanServer server) {
		final Store store = server.store();

		server.route("/Authentication/Register/launch", request -> newAccount(store, request, "user"));

		server.route("/Authentication/Register/sjlaunch", request -> {
			for (String field : MERCHANT_FIELDS) {
				request.required(field, "请填写完整的商家信息");
			}
			return newAccount(store, request, "seller");
		});

		server.route("/Authentication/Forgot/send", request -> {
			String phone = AuthRoutes.phone(request, "receive");
			if (store.userByPhone(phone) == null) {
				throw new Failure("该手机号尚未注册");
			}
			return AuthRoutes.codeSent(store, phone, "forgot");
		});

		server.route("/Authentication/Forgot/launch", request -> {
			String phone = AuthRoutes.phone(request, "username");
			AuthRoutes.checkCode(store, request, "key", request.param("checkcode"), phone);
			Store.User user = store.userByPhone(phone);
			if (user == null) {
				throw new Failure("该手机号尚未注册");
			}
			user.password = request.required("pwd", "请输入新密码");
			return LoanServer.ok("密码已重置，请重新登录", null);
		});

		server.route("/Authentication/Profile/show", request -> {
			Store.User user = request.user();
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("verify_status", user.verifyStatus);
			data.put("name", user.realName);
			data.put("fullname", user.name);
			data.put("id_number", user.idNumber);
			data.put("address", user.address);
			data.put("mobile", user.phone);
			data.put("mail", user.mail);
			return LoanServer.ok("", data);
		});

		// Changes the one field that is sent; a merchant's name is also the shop's.
		server.route("/Authentication/Profile/launch", request -> {
			Store.User user = request.user();
			if (request.params.containsKey("name")) {
				user.realName = request.required("name", "请输入真实姓名");
				if ("seller".equals(user.actype)) {
					user.merchant.put("seller_name", user.realName);
				}
			} else if (request.params.containsKey("fullname")) {
				user.name = request.required("fullname", "请输入昵称");
			} else if (request.params.containsKey("id_number")) {
				if ("Y".equals(user.verifyStatus)) {
					throw new Failure("身份证已绑定，不能修改");
				}
				user.idNumber = request.required("id_number", "请输入身份证号");
			} else if (request.params.containsKey("address")) {
				user.address = request.required("address", "请输入地址");
			} else if (request.params.containsKey("mail")) {
				user.mail = request.required("mail", "请输入邮箱");
			} else {
				throw new Failure("没有要修改的资料");
			}
			return LoanServer.ok("修改成功", null);
		});

		server.route("/Authentication/Profile/getPayPassword", request -> {
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("have_password", request.user().payPassword.isEmpty() ? "N" : "Y");
			return LoanServer.ok("", data);
		});

		server.route("/Authentication/Profile/addPayPassword", request -> setPayPassword(request.user(), request, "password"));

		server.route("/Authentication/Profile/changePayPassword", request -> {
			Store.User user = request.user();
			if (user.payPassword.isEmpty() || !user.payPassword.equals(request.param("password"))) {
				throw new Failure("原支付密码错误");
			}
			user.payPassword = request.required("new_password", "请输入新支付密码");
			return LoanServer.ok("支付密码修改成功", null);
		});

		server.route("/Authentication/Profile/addFeedback", request -> {
			String content = request.param("content").trim();
			if (content.length() <= 10) {
				throw new Failure("意见内容不能少于10个字");
			}
			Store.User user = store.userByToken(request.param("token"));
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("content", content);
			row.put("mobile", request.param("mobile"));
			row.put("user", user == null ? "" : user.phone);
			store.feedback.add(row);
			return LoanServer.ok("感谢您的反馈", null);
		});

		// 账户激活: the page's form sets the pay password, then the page goes to its result address.
		server.route("/Pay/Pay/verifyPayPwd", request -> {
			Store.User user = request.user();
			return LoanServer.html("账户激活", "<form method=\"post\" action=\"" + LoanServer.API
					+ "/Pay/Pay/activate/token/" + request.param("token") + "\">"
					+ (user.payPassword.isEmpty() ? "" : "<p>您已设置支付密码，提交将重新设置。</p>")
					+ "<p>支付密码<input type=\"password\" name=\"password\"></p>"
					+ "<p>确认密码<input type=\"password\" name=\"password2\"></p><button>激活账户</button></form>"
					+ "<p><a href=\"" + result("VERIFY_CANCEL") + "\">取消</a></p>");
		});

		server.route("/Pay/Pay/activate", request -> {
			Store.User user = request.user();
			if (!request.param("password").equals(request.param("password2"))) {
				return LoanServer.html("账户激活", "<p>两次密码输入不一致</p><a href=\"javascript:history.back()\">返回</a>");
			}
			setPayPassword(user, request, "password");
			return goTo(result("VERIFY_SUCCESS"));
		});

		// The pay password prompt of a payment: a right password goes to the success address.
		server.route("/Pay/Pay/VerificationPayPwd", request -> {
			request.user();
			return LoanServer.html("支付密码", "<form method=\"post\" action=\"" + LoanServer.API + "/Pay/Pay/checkPayPwd/token/"
					+ request.param("token") + "\"><p>请输入支付密码<input type=\"password\" name=\"password\"></p>"
					+ "<button>确认</button></form><p><a href=\"" + result("VERIFY_CANCEL") + "\">取消</a></p>");
		});

		server.route("/Pay/Pay/checkPayPwd", request -> {
			Store.User user = request.user();
			if (user.payPassword.isEmpty() || !user.payPassword.equals(request.param("password"))) {
				return LoanServer.html("支付密码", "<p>支付密码错误</p><a href=\"javascript:history.back()\">重新输入</a>");
			}
			user.payVerified = true;
			return goTo(result("VERIFY_SUCCESS"));
		});

		server.route("/ShoppingMall/MerchantUserManage/getshow", request -> {
			Store.User user = request.user();
			if (!"seller".equals(user.actype)) {
				throw new Failure("您还不是商家");
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>(user.merchant);
			data.put("mobile", user.phone);
			for (String image : new String[] { "license_image", "principal_id_image", "organization" }) {
				data.put(image + "_show", user.merchant.get(image));
			}
			return LoanServer.ok("", data);
		});

		server.route("/ShoppingMall/MerchantUserManage/updatasj", request -> {
			Store.User user = request.user();
			if (!"seller".equals(user.actype)) {
				throw new Failure("您还不是商家");
			}
			if ("Y".equals(user.merchant.get("status"))) {
				throw new Failure("商家信息已审核通过，不能修改");
			}
			merchant(user, request);
			return LoanServer.ok("商家信息已提交，请等待审核", null);
		});
	}

	private static Map<String, Object> newAccount(Store store, Request request, String actype) throws Failure {
		String phone = AuthRoutes.phone(request, "username");
		AuthRoutes.checkCode(store, request, "token", request.param("checkcode"), phone);
		String password = request.required("password", "请输入密码");
		Store.User user = store.addUser(phone, password, "用户" + phone.substring(7), actype);
		if (user == null) {
			throw new Failure("该手机号已注册");
		}
		if ("seller".equals(actype)) {
			merchant(user, request);
		}
		return LoanServer.ok("注册成功", user.session(store.signIn(user)));
	}

	/** Keeps the merchant's information from the request, to be reviewed. */
	private static void merchant(Store.User user, Request request) throws Failure {
		for (String field : MERCHANT_FIELDS) {
			user.merchant.put(field, request.required(field, "请填写完整的商家信息"));
		}
		user.merchant.put("status", "W");
		user.merchant.put("hint", "审核中");
	}

	private static Map<String, Object> setPayPassword(Store.User user, Request request, String param) throws Failure {
		user.payPassword = request.required(param, "请输入支付密码");
		return LoanServer.ok("支付密码设置成功", null);
	}

	/** The address that ends a pay-password page, which the app's screens read. */
	static String result(String code) {
		return "http://www.loanapp.example" + LoanServer.API + "/Pay/Pay/result?resultCode=" + code;
	}

	/** A page that goes to the address, as the browser would follow it. */
	static String goTo(String url) {
		return LoanServer.html("请稍候", "<script>location.href='" + url + "';</script><a href=\"" + url + "\">继续</a>");
	}
}
