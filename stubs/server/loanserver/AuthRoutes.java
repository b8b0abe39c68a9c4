package loanserver;

import java.util.LinkedHashMap;
import java.util.Map;

import loanserver.LoanServer.Failure;

/** Stand-in endpoints of /Authentication: SMS codes and sign-in. */
class AuthRoutes {

	static void register(final LoanServer server) {
		final Store store = server.store();

		// An SMS code for the phone: "login" needs an account, "mms" (registration) needs none.
		server.route("/Authentication/Register/send", request -> {
			String phone = phone(request, "receive");
			String purpose = request.param("actype");
			boolean known = store.userByPhone(phone) != null;
			if ("login".equals(purpose) && !known) {
				throw new Failure("该手机号尚未注册");
			}
			if (!"login".equals(purpose) && known) {
				throw new Failure("该手机号已注册");
			}
			return codeSent(store, phone, purpose);
		});

		server.route("/Authentication/Login/launch", request -> {
			String phone = phone(request, "username");
			checkCode(store, request, "token", request.param("checkcode"), phone);
			Store.User user = store.userByPhone(phone);
			if (user == null || !user.password.equals(request.param("password"))) {
				throw new Failure("用户名或密码错误");
			}
			return LoanServer.ok("登录成功", user.session(store.signIn(user)));
		});

		server.route("/Authentication/Profile/changePassword", request -> {
			Store.User user = request.user();
			if (!user.password.equals(request.param("password"))) {
				throw new Failure("原密码错误");
			}
			user.password = request.required("new_password", "请输入新密码");
			return LoanServer.ok("密码修改成功", null);
		});
	}

	static String phone(Request request, String name) throws Failure {
		String phone = request.param(name).trim();
		if (!phone.matches("\\d{11}")) {
			throw new Failure("请输入正确的手机号码");
		}
		return phone;
	}

	/** Sends a code: the register screens compare it on the device, so it is answered too. */
	static Map<String, Object> codeSent(Store store, String phone, String purpose) {
		String key = store.sendSms(phone, purpose);
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("code", store.sms(key).code);
		data.put("key", key);
		return LoanServer.ok("验证码已发送", data);
	}

	/** The SMS code that keyParam names must be unexpired, for this phone, and equal to code. */
	static void checkCode(Store store, Request request, String keyParam, String code, String phone) throws Failure {
		Store.Sms sms = store.sms(request.param(keyParam));
		if (sms == null || !sms.phone.equals(phone)) {
			throw new Failure("验证码已失效，请重新获取");
		}
		if (!sms.code.equals(code.trim())) {
			throw new Failure("验证码错误");
		}
	}
}
