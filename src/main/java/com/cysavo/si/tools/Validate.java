package com.cysavo.si.tools;

import com.cysavo.common.ui.tools.MyOptionPane;
import com.cysavo.content.device.content.AgentContentBeanValidator;

import java.awt.Component;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * 参数验证器 数字验证, 范围验证
 * 
 */
public class Validate extends AgentContentBeanValidator{

	/**
	 * 验证类型常量
	 */
	// pid超出范围的错误码
	public static final int PID_RANGE_ERROR = 11;
	// pid不合标准的错误码
	public static final int PID_STANDARD_ERROR = 12;
	// 版本号超出范围
	public static final int VERSION_NUMBER_RANGE_ERROR = 13;
	// PN超出范围
	public static final int PROGRAM_NUMBER_RANGE_ERROR = 14;
	
	public static final int PID_CONFLICT_ERROR = 15;

	private static Validate instance = null;

	public static Validate getInstance() {
		if (instance == null) {
			instance = new Validate();
		}
		return instance;
	}

	private Validate() {
	}

	/**
	 * 验证参数id 是否在 min 和 max 范围内
	 * 
	 * @param component
	 * @param id
	 * @param min
	 * @param max
	 * @param mes
	 * @return true 有效的 false 无效
	 */
	public boolean validate(JComponent component, long id, double min,
			double max, String mes) {
		// Both bounds are inclusive. With min 0 and max 8191, 8191 passes and 8192 shows the
		// dialog.
		boolean result = true;
		if (id < min || id > max) {
			JOptionPane.showMessageDialog(component, mes);
			result = false;
		}
		return result;
	}

	/**
	 * 检查 id 是否为整数
	 * 
	 * @param component
	 * @param id
	 * @param mes
	 * @return
	 */
	public boolean isNumber(JComponent component, String id, String mes) {
		// Accepts "0" or digits without a leading zero: "10" passes, while "01", "+1", "-1" and ""
		// fail. A null id throws.
		Pattern pattern = Pattern.compile("^[1-9]+([0-9]*)$|^0$");
		Matcher matcher = pattern.matcher(id);
		boolean result = matcher.matches();
		if (!result) {
			JOptionPane.showMessageDialog(component, mes);
		}
		return result;
	}

	/**
	 * 检查 id 是否为小数
	 * 
	 * @param component
	 * @param id
	 * @param mes
	 * @return
	 */
	public boolean isFraction(JComponent component, String id, String mes) {
		// Needs digits, exactly one dot, then digits. "0.5" passes; ".5", "5.", "5" and "0..1"
		// fail.
		Pattern pattern = Pattern.compile("^[0-9]+\\.{1}([0-9]+)$");
		Matcher matcher = pattern.matcher(id);
		boolean result = matcher.matches();
		if (!result) {
			JOptionPane.showMessageDialog(component, mes);
		}
		return result;
	}
	
	/**
	 * 得到一个字符串,如果是空串,则返回true
	 * 
	 * @param str
	 * @param comp
	 * @param msg
	 * @return
	 */
	public boolean isVacantString(String str, Component comp, String msg) {
		// Null returns false with no dialog. A whitespace-only string counts as empty and triggers
		// the warning.
		if (str == null) {
			return false;
		}
		
		str = str.trim();
		
		if ("".equals(str)) {
			showWarningMessageDialog(comp, msg);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 检查 字符串是否为数字
	 * 
	 * @param str
	 * @param comp
	 * @param message
	 * @return
	 */
	public boolean isNumeric(String str, Component comp, String message) {
		// Null returns true, and so does "" because the pattern allows zero digits. Signs and
		// decimal points fail.
		if (str == null) {
			return true;
		}
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			showWarningMessageDialog(comp, message);
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * 验证PN是否在范围内
	 * 
	 * @param pn
	 * @return 0表示没有找到错误　
	 *         PROGRAM_NUMBER_RANGE_ERROR超出范围
	 *         
	 */
	public int validatePnIsRange(int pn) {
		// Bounds are inclusive, so 0 is rejected and 65535 is accepted.
		int errorCode = 0;

		// pn得范围在1-65535
		if (pn < 1 || pn > 65535) {
			// pn超出了范围
			errorCode = PROGRAM_NUMBER_RANGE_ERROR;
		}

		return errorCode;
	}


	/**
	 * 验证PID是否符合标准
	 * @param pid
	 * @return 0表示没有找到错误　
	 *         PID_RANGE_ERROR超出范围
	 *         PID_STANDARD_ERROR不合标准
	 */
	public int validatePidIsStandard(int pid) {
		// PIDs are 13 bits wide (0–8191), and 0–31 are reserved, so a usable PID lies in 32–8191.
		// The range check runs first, so -1 yields PID_RANGE_ERROR, not PID_STANDARD_ERROR.
		int errorCode = 0;

		// pid得范围在0-8191
		if (pid < 0 || pid > 8191) {
			// pid超出了范围,范围在0-8191
			errorCode = PID_RANGE_ERROR;
		}

		// 检查pid是否合乎标准
		// 0-31:预留给标准使用
		else if (pid <= 31) {	
			errorCode = PID_STANDARD_ERROR;
		}
		return errorCode;
	}
	
	
	/**
	 * 验证versionNumber是否在范围内
	 * @param versionNumber
	 * @return 0表示没有找到错误　
	 *         VERSION_NUMBER_RANGE_ERROR超出范围
	 */
	public int validateVersionNumberIsRange(int versionNumber) {
		// A version number is 5 bits wide, so valid values are 0–31.
		int errorCode = 0;

		// versionNumber得范围在0-31
		if (versionNumber < 0 || versionNumber > 31) {
			// versionNumber超出了范围
			errorCode = VERSION_NUMBER_RANGE_ERROR;
		}

		return errorCode;
	}
		
	public void showWarningMessageDialog(Component comp, String message) {
		MyOptionPane.showMessageDialog(comp, message, "Warning", JOptionPane.WARNING_MESSAGE);
	}
	
	public static void main(String[] args) {
		String id = "-1";
		id = "+1";
		id = "01";
		id = "2";
		id = "0";
		// Only the last assignment, "0", is checked; it prints true, and "0..1" prints false.
		System.out.println(Validate.getInstance().isNumber(null, id, ""));
		System.out.println(Validate.getInstance().isFraction(null, "0..1", ""));
	}
}
