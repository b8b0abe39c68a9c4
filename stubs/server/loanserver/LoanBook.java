package loanserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import loanserver.LoanServer.Failure;

/** The stand-in's book of what the accounts borrow: the loans that withdrawals and payments open, and the bills. */
class LoanBook {

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	static String money(double value) {
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * The amount of one instalment, as the app's screens compute it: fq a share of the principal plus a
	 * month's interest, de the equal instalment, xx the interest.
	 */
	static double instalment(String backType, double price, double monthRate, int cycle) {
		switch (backType) {
		case "fq":
			return price / cycle + price * monthRate;
		case "de":
			return price * monthRate + price * monthRate / (Math.pow(1 + monthRate, cycle) - 1);
		default:
			return price * monthRate;
		}
	}

	/** Checks the terms against the account's credit: the cycle within its range, the price within what is left. */
	static void checkTerms(Store.User user, double price, String backType, int cycle) throws Failure {
		if (!"Y".equals(user.creditStatus)) {
			throw new Failure("您的信用审核暂未通过");
		}
		if (!"fq".equals(backType) && !"de".equals(backType) && !"xx".equals(backType)) {
			throw new Failure("请选择还款方式");
		}
		if (cycle < (Integer) user.credit.get("credit_date_b") || cycle > (Integer) user.credit.get("credit_date_e")) {
			throw new Failure("分期期数不在可选范围内");
		}
		if (price <= 0 || price > Double.parseDouble((String) user.credit.get("kymoney"))) {
			throw new Failure("可用额度不足");
		}
		if (!user.payVerified) {
			throw new Failure("请先验证支付密码");
		}
	}

	/** Lends the price: the credit left falls, and a loan is opened, to be repaid by instalments from today. */
	static Map<String, Object> lend(Store store, Store.User user, String type, String title, String description,
			double price, String backType, String backDay, int cycle) {
		user.payVerified = false;
		double kymoney = Double.parseDouble((String) user.credit.get("kymoney"));
		double paid = Double.parseDouble((String) user.credit.get("pay_money"));
		user.credit.put("kymoney", money(kymoney - price));
		user.credit.put("pay_money", money(paid + price));
		double rate = Double.parseDouble((String) user.credit.get("interest_rate"));
		double instalment = instalment(backType, price, rate / 100, cycle);
		Map<String, Object> loan = new LinkedHashMap<String, Object>();
		loan.put("identity", store.nextIdentity());
		loan.put("type", type);
		loan.put("title", title);
		loan.put("description", description);
		loan.put("money", money(price));
		loan.put("interest_rate", user.credit.get("interest_rate"));
		loan.put("back_type", backType);
		loan.put("back_cycle", String.valueOf(cycle));
		loan.put("back_data", backDay);
		loan.put("show_date", LocalDate.now().toString());
		loan.put("end_date", LocalDate.now().plusMonths(cycle).toString());
		loan.put("back_money", money(instalment));
		loan.put("total", money("xx".equals(backType) ? price + instalment * cycle : instalment * cycle));
		loan.put("have_money", "0.00");
		loan.put("overdue_fine", "0.00");
		loan.put("status", "N");
		loan.put("is_one_back", "Y");
		loan.put("records", new java.util.ArrayList<Object>());
		user.loans.add(loan);
		return loan;
	}

	/** What is left to repay of the loan. */
	static double remaining(Map<String, Object> loan) {
		return Double.parseDouble((String) loan.get("total")) - Double.parseDouble((String) loan.get("have_money"));
	}

	/** The loan takes a repayment: the credit comes back in the principal's share, and the loan ends once repaid. */
	@SuppressWarnings("unchecked")
	static void repay(Store.User user, Map<String, Object> loan, double amount) {
		double total = Double.parseDouble((String) loan.get("total"));
		double have = Double.parseDouble((String) loan.get("have_money")) + amount;
		loan.put("have_money", money(have));
		double principal = amount * Double.parseDouble((String) loan.get("money")) / total;
		user.credit.put("kymoney", money(Double.parseDouble((String) user.credit.get("kymoney")) + principal));
		user.credit.put("pay_money", money(Double.parseDouble((String) user.credit.get("pay_money")) - principal));
		if (have >= total - 0.005) {
			loan.put("status", "Y");
			loan.put("is_one_back", "N");
		}
		Map<String, Object> bill = bill(user, "giveback", "还款：" + loan.get("title") + " " + loan.get("description"), "out", amount);
		((java.util.List<Object>) loan.get("records")).add(0, bill);
	}

	/** A line of the account's bills: expense, cash or giveback; "in" money comes to the account. */
	static Map<String, Object> bill(Store.User user, String payType, String description, String inOut, double money) {
		Map<String, Object> bill = new LinkedHashMap<String, Object>();
		bill.put("pay_type", payType);
		bill.put("description", description);
		bill.put("setup_date", now());
		bill.put("type", inOut);
		bill.put("money", money(money));
		bill.put("pay_status", "Y");
		user.bills.add(bill);
		return bill;
	}
}
