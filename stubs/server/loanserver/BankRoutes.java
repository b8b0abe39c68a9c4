package loanserver;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in endpoints of the banks and the places that cards are opened in. */
class BankRoutes {

	static void register(final LoanServer server) {
		final Store store = server.store();
		seed(store);

		server.route("/System/Blank/selectBlank", request -> LoanServer.ok("", store.banks));

		// The provinces and their cities, in the shape of an XML document read as JSON.
		server.route("/ShoppingMall/BlankExpend/getCity", request -> {
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("province", store.provinces);
			return LoanServer.ok("", data);
		});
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
