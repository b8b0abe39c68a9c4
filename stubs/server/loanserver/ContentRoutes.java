package loanserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import loanserver.LoanServer.Failure;

/**
 * Stand-in content of the lender, seeded at start: loan products, adverts, notices, partner merchants
 * and the agreements, with the pages that the app's detail screens show.
 */
class ContentRoutes {

	static final String[] AGREEMENTS = { "", "", "", "", "用户协议", "", "申购资料提交协议", "商家入驻协议", "客户消费协议",
			"个人消费借款合同", "个人提现借款合同" };

	static void register(final LoanServer server) {
		final Store store = server.store();
		seed(store);

		server.route("/Product/Advert/index", request -> LoanServer.ok("", store.adverts));
		server.route("/Product/Product/index", request -> LoanServer.page(store.products, request));
		server.route("/Client/Inform/index", request -> LoanServer.page(store.notices, request));
		server.route("/ShoppingMall/MerchantJoinManage/index", request -> LoanServer.page(store.merchants, request));
		server.route("/System/AppUp/getAppUpinfo", request -> {
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("lastest", store.version);
			data.put("desc", store.versionDesc);
			data.put("updateurl", store.versionPath.isEmpty() ? "" : "http://www.loanapp.example/" + store.versionPath);
			return LoanServer.ok("", data);
		});

		server.route("/Product/Product/show", request -> page(store.products, "id", request));
		server.route("/Product/Advert/show", request -> page(store.adverts, "identity", request));
		server.route("/Client/Inform/show", request -> page(store.notices, "id", request));
		server.route("/ShoppingMall/MerchantJoinManage/show", request -> page(store.merchants, "identity", request));
		server.route("/Other/Other/othershow", request -> {
			int n = request.intParam("identity", 0);
			if (n <= 0 || n >= AGREEMENTS.length || AGREEMENTS[n].isEmpty()) {
				throw new Failure(404, "没有这份协议");
			}
			return LoanServer.html(AGREEMENTS[n], "<p>本《" + AGREEMENTS[n] + "》由您与本平台订立，您使用相关服务即表示同意本协议的全部条款。</p>");
		});
	}

	private static String page(List<Map<String, Object>> rows, String key, Request request) throws Failure {
		Map<String, Object> row = Store.find(rows, key, request.param("identity"));
		if (row == null) {
			throw new Failure(404, "内容不存在");
		}
		return LoanServer.html(String.valueOf(row.get("title")), "<p>" + row.get("content") + "</p>");
	}

	private static Map<String, Object> row(Object... pairs) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			row.put((String) pairs[i], pairs[i + 1]);
		}
		return row;
	}

	/** A plain image of one colour, served under the path. */
	static String image(Store store, String path, Color color) {
		BufferedImage image = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", png);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		store.putImage(path, png.toByteArray());
		return path;
	}

	private static void seed(Store store) {
		String[] products = { "工薪贷", "消费贷", "装修贷", "教育贷", "旅游贷", "购车贷", "医美贷", "数码贷", "家电贷", "婚庆贷", "创业贷", "租房贷" };
		for (int i = 0; i < products.length; i++) {
			store.products.add(row("id", String.valueOf(i + 1), "title", products[i], "ed", "最高" + (i + 1) * 5000 + "元",
					"thumb", image(store, "Uploads/product" + (i + 1) + ".png", new Color(0x2E7DD7 + i * 0x0A0A00)),
					"content", products[i] + "：按月分期还款，月利率1.5%，3至12期可选。"));
		}
		store.adverts.add(row("identity", "1", "title", "新用户专享", "open_type", "in", "open_productid", "",
				"image", image(store, "Uploads/advert1.png", new Color(0xFB8C00)), "content", "新用户注册即送积分，首笔借款享优惠利率。"));
		store.adverts.add(row("identity", "2", "title", "工薪贷", "open_type", "product", "open_productid", "1",
				"image", image(store, "Uploads/advert2.png", new Color(0x43A047)), "content", "工薪贷火热申请中。"));
		store.notices.add(row("id", "1", "title", "平台上线公告", "createtime", "2026-12-01 09:00:00", "content", "贷款平台正式上线，欢迎使用。"));
		store.notices.add(row("id", "2", "title", "还款提醒", "createtime", "2026-12-10 09:00:00", "content", "请在每月还款日前保证银行卡余额充足。"));
		String[] merchants = { "优品数码", "安家家居", "乐学教育" };
		for (int i = 0; i < merchants.length; i++) {
			store.merchants.add(row("identity", String.valueOf(i + 1), "title", merchants[i],
					"thumbnail", image(store, "Uploads/merchant" + (i + 1) + ".png", new Color(0x8E24AA + i * 0x101000)),
					"zktime", "折扣时间：2026-12-01至2026-12-31", "zk", "全场9折", "hdtime", "活动时间：每周六、周日",
					"content", merchants[i] + "：本平台合作商家，支持扫码分期付款。"));
		}
	}
}
