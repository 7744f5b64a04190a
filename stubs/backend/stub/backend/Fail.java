package stub.backend;

import java.util.HashMap;
import java.util.Map;

/**
 * A refused call: the RC and its message in English and Khmer. Thrown by the handlers and turned
 * into the envelope by MemberBackend; the Java hooks let it through as it is.
 */
class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private static final Map<String, String[]> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put("0", new String[]{"Your session has expired, please log in again.", "សម័យបានផុតកំណត់ សូមចូលម្តងទៀត។"});
        MESSAGES.put("101", new String[]{"Some of the data sent is not valid.", "ទិន្នន័យមួយចំនួនមិនត្រឹមត្រូវ។"});
        MESSAGES.put("102", new String[]{"The request signature is not valid.", "ហត្ថលេខាសំណើមិនត្រឹមត្រូវ។"});
        MESSAGES.put("104", new String[]{"The mobile number or PIN is wrong.", "លេខទូរស័ព្ទ ឬលេខ PIN មិនត្រឹមត្រូវ។"});
        MESSAGES.put("105", new String[]{"The PIN is wrong.", "លេខ PIN មិនត្រឹមត្រូវ។"});
        MESSAGES.put("106", new String[]{"This mobile number is already registered.", "លេខទូរស័ព្ទនេះបានចុះឈ្មោះរួចហើយ។"});
        MESSAGES.put("107", new String[]{"The verification code is wrong or has expired.", "លេខកូដផ្ទៀងផ្ទាត់មិនត្រឹមត្រូវ ឬផុតកំណត់។"});
        MESSAGES.put("108", new String[]{"The picture code is wrong.", "លេខកូដរូបភាពមិនត្រឹមត្រូវ។"});
        MESSAGES.put("109", new String[]{"No member has this mobile number.", "រកមិនឃើញសមាជិកដែលមានលេខទូរស័ព្ទនេះ។"});
        MESSAGES.put("110", new String[]{"You do not have enough points.", "ពិន្ទុរបស់អ្នកមិនគ្រប់គ្រាន់។"});
        MESSAGES.put("111", new String[]{"This coupon cannot be used.", "គូប៉ុងនេះមិនអាចប្រើបានទេ។"});
        MESSAGES.put("112", new String[]{"Not found.", "រកមិនឃើញ។"});
        MESSAGES.put("113", new String[]{"This has already been done.", "បានធ្វើរួចហើយ។"});
        MESSAGES.put("115", new String[]{"You must be of legal age to register.", "អ្នកត្រូវមានអាយុគ្រប់តាមច្បាប់ដើម្បីចុះឈ្មោះ។"});
        MESSAGES.put("116", new String[]{"The referral code is not valid.", "លេខកូដណែនាំមិនត្រឹមត្រូវ។"});
        MESSAGES.put("200204", new String[]{"This device is new to your account: please confirm it with an SMS code.", "ឧបករណ៍នេះថ្មីសម្រាប់គណនីរបស់អ្នក៖ សូមបញ្ជាក់ដោយលេខកូដ SMS។"});
    }

    final String rc;

    Fail(String rc) {
        super(MESSAGES.get(rc)[0]);
        this.rc = rc;
    }

    String message(boolean km) {
        return MESSAGES.get(rc)[km ? 1 : 0];
    }
}
