/*
 * Measures and clears the app's cache. It covers the internal cache directory and, only while
 * external storage reports MEDIA_MOUNTED, the external cache directory as well. getTotalCacheSize
 * sums both trees with the recursive getFolderSize and turns the byte count into text with
 * formatSize. clearCache removes both trees through the recursive deleteDir.
 */
package com.bradelix.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存工具类
 */
public class CacheUtils {

	/**
	 * 获取缓存用的总大小
	 * @param context
	 * @return
     */
	public static String getTotalCacheSize(Context context) {
		long cacheSize = getFolderSize(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			cacheSize += getFolderSize(context.getExternalCacheDir());
		}
		return formatSize(cacheSize);
	}

	/**
	 * 清空缓存
	 * @param context
     */
	public static void clearCache(Context context) {
		// The cache directories themselves are removed too, not only their contents. The boolean
		// result of deleteDir is ignored here.
		deleteDir(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteDir(context.getExternalCacheDir());
		}
	}

	/**
	 * 删除文件夹
	 * @param dir
	 * @return
     */
	private static boolean deleteDir(File dir) {
		// Deletion is depth-first: children are deleted before their parent, because File.delete
		// fails on a non-empty directory. The first child that fails stops the walk and returns
		// false, leaving later siblings in place.
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// For a plain file this is the only step. A null argument yields false.
		return dir != null && dir.delete();
	}

	/**
	 * 取得文件夹大小
	 * @param f
	 * @return
     */
	public static long getFolderSize(File f) {
		long size = 0;
		try {
			// If f is null or listFiles returns null, the exception is caught below and the size
			// summed so far is returned, so a missing folder counts as 0.
			File[] fileList = f.listFiles();
			for (int i = 0; i < fileList.length; ++i) {
				// 如果下面还有文件
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 调整文件大小
	 * @param size
	 * @return
     */
	public static String formatSize(double size) {
		String fileSizeString;
		double kb = size / 1024;
		// Below 1024 bytes the text is "0K". Otherwise each step divides by 1024 until the value
		// drops under the next unit. Example: 1536 bytes gives kb 1.5 and "1.50KB"; 5242880 bytes
		// gives mb 5 and "5.00MB".
		if (kb < 1) {
			fileSizeString = "0K";
			return fileSizeString;
		} else {
			double mb = kb / 1024;
			if (mb < 1) {
				// Going through Double.toString makes the BigDecimal start from the double's
				// shortest decimal text, so ROUND_HALF_UP to two places rounds that text rather
				// than the binary fraction.
				BigDecimal bd = new BigDecimal(Double.toString(kb));
				fileSizeString = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
						.toPlainString() + "KB";
				return fileSizeString;
			} else {
				double gb = mb / 1024;
				if (gb < 1) {
					BigDecimal bd = new BigDecimal(Double.toString(mb));
					fileSizeString = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
							.toPlainString() + "MB";
				} else {
					double tb = gb / 1024;
					if (tb < 1) {
						BigDecimal bd = new BigDecimal(Double.toString(gb));
						fileSizeString = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
								.toPlainString() + "GB";
					} else {
						BigDecimal bd = new BigDecimal(Double.toString(tb));
						fileSizeString = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
								.toPlainString() + "TB";
					}

				}

			}

		}

		return fileSizeString;

	}

}
