package loanserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import loanserver.LoanServer.Failure;

/** Stand-in endpoints of the mall: collection orders paid by scanning, the orders, the bills and the points. */
class ShopRoutes {

	static void register(final LoanServer server) {
		final Store store = server.store();

		// A merchant's collection order, whose pay token the customer scans.
		server.route("/ShoppingMall/Expend/addExpend", request -> {
			Store.User seller = request.user();
			if (!"seller".equals(seller.actype)) {
				throw new Failure("只有商家才能收款");
			}
			Map<String, Object> expend = new LinkedHashMap<String, Object>();
			expend.put("identity", store.nextIdentity());
			expend.put("pay_token", "LOANPAY" + store.randomHex(8).toUpperCase());
			expend.put("seller", seller.phone);
			expend.put("seller_name", seller.merchant.getOrDefault("seller_name", seller.name));
			expend.put("seller_phone", seller.merchant.getOrDefault("seller_phone", seller.phone));
			expend.put("description", request.required("description", "请填写产品描述"));
			expend.put("price", LoanBook.money(BankRoutes.amount(request.param("price"))));
			expend.put("setup_date", LoanBook.now());
			expend.put("pay_date", "");
			expend.put("pay_status", "W");
			expend.put("buyer", "");
			expend.put("fullname", "");
			store.expends.add(0, expend);
			return LoanServer.ok("收款订单已生成", expend);
		});

		// What the scanned order asks, with the terms that the customer's credit offers.
		server.route("/ShoppingMall/Expend/getExpend", request -> {
			Store.User user = request.user();
			Map<String, Object> expend = waiting(store, request.param("pay_token"));
			if (!"Y".equals(user.creditStatus)) {
				throw new Failure("您的信用审核暂未通过");
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>(expend);
			data.put("interest_rate", user.credit.get("interest_rate"));
			data.put("credit_date_b", user.credit.get("credit_date_b"));
			data.put("credit_date_e", user.credit.get("credit_date_e"));
			return LoanServer.ok("", data);
		});

		// The customer pays the order with a loan, once the pay password has been checked.
		server.route("/ShoppingMall/Expend/clientPay", request -> {
			Store.User user = request.user();
			Map<String, Object> expend = waiting(store, request.param("pay_token"));
			double price = Double.parseDouble((String) expend.get("price"));
			int cycle = request.intParam("back_cycle", 0);
			LoanBook.checkTerms(user, price, request.param("back_type"), cycle);
			LoanBook.lend(store, user, "expand", (String) expend.get("seller_name"), (String) expend.get("description"), price,
					request.param("back_type"), request.param("back_data"), cycle);
			LoanBook.bill(user, "expense", expend.get("seller_name") + "：" + expend.get("description"), "out", price);
			expend.put("pay_status", "Y");
			expend.put("pay_date", LoanBook.now());
			expend.put("buyer", user.phone);
			expend.put("fullname", user.realName.isEmpty() ? user.name : user.realName);
			return LoanServer.ok("支付成功", null);
		});

		server.route("/ShoppingMall/ClientOrder/clientOrderList", request -> LoanServer.page(orders(store, "buyer", request.user()), request));
		server.route("/ShoppingMall/ClientOrder/sellerOrderList", request -> LoanServer.page(orders(store, "seller", request.user()), request));

		server.route("/ShoppingMall/ClientOrder/ordershow", request -> {
			Store.User user = request.user();
			Map<String, Object> expend = Store.find(store.expends, "identity", request.param("identity"));
			String side = "seller".equals(request.param("type")) ? "seller" : "buyer";
			if (expend == null || !user.phone.equals(expend.get(side))) {
				throw new Failure("订单不存在");
			}
			return LoanServer.ok("", order(expend));
		});

		// The bills, newest first, of one type or ("") of all.
		server.route("/ShoppingMall/Expend/getindex", request -> {
			List<Map<String, Object>> bills = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> bill : request.user().bills) {
				if (request.param("pay_type").isEmpty() || request.param("pay_type").equals(bill.get("pay_type"))) {
					bills.add(0, bill);
				}
			}
			return LoanServer.page(bills, request);
		});

		// The points that the account earned: from each payment by loan, one a ten yuan, and ten a repayment.
		server.route("/Integrate/Integrate/userindex", request -> {
			List<Map<String, Object>> points = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> bill : request.user().bills) {
				int earned = "expense".equals(bill.get("pay_type")) ? (int) (Double.parseDouble((String) bill.get("money")) / 10)
						: "giveback".equals(bill.get("pay_type")) ? 10 : 0;
				if (earned > 0 && (request.param("integral_type").isEmpty() || "A".equals(request.param("integral_type")))) {
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					row.put("integral_reason", "expense".equals(bill.get("pay_type")) ? "消费奖励积分" : "还款奖励积分");
					row.put("integral_createtime", bill.get("setup_date"));
					row.put("integral_type", "A");
					row.put("integral_integral_num", String.valueOf(earned));
					points.add(0, row);
				}
			}
			Map<String, Object> answer = LoanServer.page(points, request);
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("list", answer.get("show_data"));
			answer.put("show_data", data);
			return answer;
		});
	}

	/** An order that still waits for its payment. */
	private static Map<String, Object> waiting(Store store, String payToken) throws Failure {
		Map<String, Object> expend = Store.find(store.expends, "pay_token", payToken.trim());
		if (expend == null) {
			throw new Failure("无效的收款二维码");
		}
		if (!"W".equals(expend.get("pay_status"))) {
			throw new Failure("该订单已支付");
		}
		return expend;
	}

	private static List<Map<String, Object>> orders(Store store, String side, Store.User user) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> expend : store.expends) {
			if (user.phone.equals(expend.get(side))) {
				rows.add(order(expend));
			}
		}
		return rows;
	}

	private static Map<String, Object> order(Map<String, Object> expend) {
		Map<String, Object> order = new LinkedHashMap<String, Object>(expend);
		order.put("title", expend.get("seller_name"));
		order.remove("seller");
		order.remove("buyer");
		return order;
	}
}
