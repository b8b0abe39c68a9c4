package loanserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import loanserver.LoanServer.Failure;

/** Stand-in endpoints of the repayments: the loans, their details and history, and a repayment's trade. */
class RepayRoutes {

	static void register(final LoanServer server) {
		final Store store = server.store();

		server.route("/ShoppingMall/Giveback/getBackList", request -> {
			List<Map<String, Object>> loans = new ArrayList<Map<String, Object>>(request.user().loans);
			java.util.Collections.reverse(loans);
			return LoanServer.page(loans, request);
		});

		server.route("/ShoppingMall/Giveback/getBackInfo", request -> LoanServer.ok("", loan(request)));

		server.route("/ShoppingMall/Giveback/GetBackRecordList", request -> LoanServer.ok("", loan(request).get("records")));

		// A repayment for the pay gateway to take: one instalment, or all that is left.
		server.route("/ShoppingMall/Giveback/getBackPay", request -> {
			Store.User user = request.user();
			Map<String, Object> loan = loan(request);
			if ("Y".equals(loan.get("status"))) {
				throw new Failure("该借款已还清");
			}
			double remaining = LoanBook.remaining(loan);
			double amount;
			if ("all".equals(request.param("type"))) {
				amount = remaining;
			} else if ("one".equals(request.param("type"))) {
				amount = Math.min(Double.parseDouble((String) loan.get("back_money")), remaining);
			} else {
				throw new Failure("请选择还款方式");
			}
			String tradeNo = "T" + LoanBook.now().replaceAll("\\D", "") + store.randomDigits(4);
			store.trades.put(tradeNo, new Object[] { user, loan, Double.valueOf(LoanBook.money(amount)) });
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("partnerUserId", "lender");
			data.put("sellerUserId", "lender");
			data.put("tradeNo", tradeNo);
			data.put("safetyid", store.randomHex(8));
			data.put("userId", user.identity);
			return LoanServer.ok("", data);
		});
	}

	private static Map<String, Object> loan(Request request) throws Failure {
		Map<String, Object> loan = Store.find(request.user().loans, "identity", request.param("identity"));
		if (loan == null) {
			throw new Failure("借款不存在");
		}
		return loan;
	}
}
