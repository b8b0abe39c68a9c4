package loanserver;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import loanserver.LoanServer.Failure;

/** Stand-in endpoints of the banks and the places that cards are opened in. */
class BankRoutes {

	static final String[] CARD_FIELDS = { "blank_type", "blank_type_identity", "provName", "cityName", "blank_num" };

	static void register(final LoanServer server) {
		final Store store = server.store();
		seed(store);

		server.route("/ShoppingMall/BlankExpend/getBlankCardList", request -> LoanServer.page(request.user().cards, request));

		server.route("/ShoppingMall/BlankExpend/setDefaultCard", request -> {
			Store.User user = request.user();
			Map<String, Object> card = card(user, request.param("identity"));
			for (Map<String, Object> other : user.cards) {
				other.put("default_status", other == card ? "Y" : "N");
			}
			return LoanServer.ok("已设为默认银行卡", null);
		});

		server.route("/ShoppingMall/BlankExpend/deleteBlankCard", request -> {
			Store.User user = request.user();
			Map<String, Object> card = card(user, request.param("identity"));
			user.cards.remove(card);
			if ("Y".equals(card.get("default_status")) && !user.cards.isEmpty()) {
				user.cards.get(0).put("default_status", "Y");
			}
			return LoanServer.ok("银行卡已删除", null);
		});

		// Binding a card, step 1: the bank sends a code to the account's phone, under the binding's id.
		server.route("/ShoppingMall/BlankExpend/PostBlankCardInfo", request -> {
			Store.User user = request.user();
			checkCard(store, user, request);
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("bindId", store.sendSms(user.phone, "bind:" + request.param("blank_num")));
			return LoanServer.ok("验证码已发送至您的手机", data);
		});

		// Step 2: the code binds the card; the first card is the default.
		server.route("/ShoppingMall/BlankExpend/addBlankCard", request -> {
			Store.User user = request.user();
			Map<String, Object> bank = checkCard(store, user, request);
			Store.Sms sms = store.sms(request.param("bindId"));
			if (sms == null || !sms.purpose.equals("bind:" + request.param("blank_num"))) {
				throw new Failure("验证码已失效，请重新获取");
			}
			if (!sms.code.equals(request.param("verifyCode").trim())) {
				throw new Failure("验证码错误");
			}
			Map<String, Object> card = new LinkedHashMap<String, Object>();
			card.put("identity", store.nextIdentity());
			for (String field : CARD_FIELDS) {
				card.put(field, request.param(field));
			}
			card.put("log_image", bank.get("log_image"));
			card.put("default_status", user.cards.isEmpty() ? "Y" : "N");
			user.cards.add(card);
			return LoanServer.ok("银行卡添加成功", null);
		});

		// The default card and the credit left, which a withdrawal needs; status 100 when there is no card.
		server.route("/ShoppingMall/BlankExpend/getAddBlankInfo", request -> {
			Store.User user = request.user();
			Map<String, Object> card = Store.find(user.cards, "default_status", "Y");
			if (card == null) {
				throw new Failure(100, "请先添加银行卡");
			}
			if (!"Y".equals(user.creditStatus)) {
				throw new Failure("您的信用审核暂未通过");
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>(card);
			data.put("kymoney", user.credit.get("kymoney"));
			return LoanServer.ok("", data);
		});

		server.route("/ShoppingMall/BlankExpend/addBlankExpend", request -> {
			Store.User user = request.user();
			card(user, request.param("client_blank_identity"));
			double price = amount(request.param("price"));
			if (!"Y".equals(user.creditStatus)) {
				throw new Failure("您的信用审核暂未通过");
			}
			if (price > Double.parseDouble((String) user.credit.get("kymoney"))) {
				throw new Failure("可用额度不足");
			}
			Map<String, Object> withdrawal = new LinkedHashMap<String, Object>();
			withdrawal.put("identity", store.nextIdentity());
			withdrawal.put("price", LoanBook.money(price));
			withdrawal.put("blank_title", request.param("blank_title"));
			withdrawal.put("blank_num", request.param("blank_num"));
			withdrawal.put("client_blank_identity", request.param("client_blank_identity"));
			withdrawal.put("setup_date", LoanBook.now());
			withdrawal.put("pay_status", "W");
			withdrawal.put("credit_date_b", user.credit.get("credit_date_b"));
			withdrawal.put("credit_date_e", user.credit.get("credit_date_e"));
			withdrawal.put("interest_rate", user.credit.get("interest_rate"));
			user.withdrawals.add(0, withdrawal);
			return LoanServer.ok("提现申请已提交", withdrawal);
		});

		server.route("/ShoppingMall/BlankExpend/getBlankList", request -> LoanServer.page(request.user().withdrawals, request));

		server.route("/ShoppingMall/BlankExpend/delBlankInfo", request -> {
			Store.User user = request.user();
			Map<String, Object> withdrawal = withdrawal(user, request.param("identity"));
			user.withdrawals.remove(withdrawal);
			return LoanServer.ok("提现申请已删除", null);
		});

		// The loan's terms, once the pay password has been checked: the money goes to the card.
		server.route("/ShoppingMall/BlankExpend/clientBlankPay", request -> {
			Store.User user = request.user();
			Map<String, Object> withdrawal = withdrawal(user, request.param("identity"));
			double price = Double.parseDouble((String) withdrawal.get("price"));
			int cycle = request.intParam("back_cycle", 0);
			LoanBook.checkTerms(user, price, request.param("back_type"), cycle);
			String description = withdrawal.get("blank_title") + ":" + withdrawal.get("blank_num");
			LoanBook.lend(store, user, "blank", "提现", description, price, request.param("back_type"),
					request.param("back_data"), cycle);
			LoanBook.bill(user, "cash", "提现到" + description, "in", price);
			withdrawal.put("pay_status", "N");
			return LoanServer.ok("提现成功，款项将转入您的银行卡", null);
		});

		server.route("/System/Blank/selectBlank", request -> LoanServer.ok("", store.banks));

		// The provinces and their cities, in the shape of an XML document read as JSON.
		server.route("/ShoppingMall/BlankExpend/getCity", request -> {
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("province", store.provinces);
			return LoanServer.ok("", data);
		});
	}

	static double amount(String text) throws Failure {
		try {
			double value = Double.parseDouble(text.trim());
			if (value > 0) {
				return value;
			}
		} catch (NumberFormatException e) {
			// not a number
		}
		throw new Failure("请输入正确的金额");
	}

	private static Map<String, Object> card(Store.User user, String identity) throws Failure {
		Map<String, Object> card = Store.find(user.cards, "identity", identity);
		if (card == null) {
			throw new Failure("银行卡不存在");
		}
		return card;
	}

	/** A withdrawal still waiting for its terms. */
	private static Map<String, Object> withdrawal(Store.User user, String identity) throws Failure {
		Map<String, Object> withdrawal = Store.find(user.withdrawals, "identity", identity);
		if (withdrawal == null || !"W".equals(withdrawal.get("pay_status"))) {
			throw new Failure("该提现申请不能修改");
		}
		return withdrawal;
	}

	/** A card may be bound once the account is activated, to a bank of the catalogue. */
	private static Map<String, Object> checkCard(Store store, Store.User user, Request request) throws Failure {
		if (user.payPassword.isEmpty()) {
			throw new Failure("请先激活账户");
		}
		for (String field : CARD_FIELDS) {
			request.required(field, "请填写完整的银行卡信息");
		}
		if (!request.param("blank_num").matches("\\d{12,19}")) {
			throw new Failure("请输入正确的银行卡号");
		}
		Map<String, Object> bank = Store.find(store.banks, "identity", request.param("blank_type_identity"));
		if (bank == null) {
			throw new Failure("请选择开户银行");
		}
		if (Store.find(user.cards, "blank_num", request.param("blank_num")) != null) {
			throw new Failure("该银行卡已绑定");
		}
		return bank;
	}

	private static Map<String, Object> named(String name) {
		Map<String, Object> attributes = new LinkedHashMap<String, Object>();
		attributes.put("name", name);
		Map<String, Object> node = new LinkedHashMap<String, Object>();
		node.put("attributes", attributes);
		return node;
	}

	private static void seed(Store store) {
		String[] banks = { "中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行", "招商银行" };
		for (int i = 0; i < banks.length; i++) {
			Map<String, Object> bank = new LinkedHashMap<String, Object>();
			bank.put("identity", String.valueOf(i + 1));
			bank.put("blankname", banks[i]);
			bank.put("log_image", ContentRoutes.image(store, "Uploads/bank" + (i + 1) + ".png", new Color(0xC62828 + i * 0x001020)));
			store.banks.add(bank);
		}
		String[][] places = { { "北京市", "北京市" }, { "上海市", "上海市" }, { "广东省", "广州市", "深圳市", "珠海市" },
				{ "浙江省", "杭州市", "宁波市", "温州市" }, { "四川省", "成都市", "绵阳市" } };
		for (String[] place : places) {
			Map<String, Object> province = named(place[0]);
			List<Object> cities = new ArrayList<Object>();
			for (int i = 1; i < place.length; i++) {
				cities.add(named(place[i]));
			}
			province.put("city", cities);
			store.provinces.add(province);
		}
	}
}
