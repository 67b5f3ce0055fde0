package com.yang.base.provider;

import androidx.core.content.FileProvider;

/**
 * description 自定义文件提供者  不然应用间数据共享会冲突
 */
public class CustomFileProvider extends FileProvider {
}
