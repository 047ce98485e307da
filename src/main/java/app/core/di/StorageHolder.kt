/*
 * Wraps the SDK storage so several classes can take it by injection.
 */
package app.core.di

import co.brimevio.plus.utils.BrimevioStorage
import javax.inject.Inject

class StorageHolder @Inject constructor(val storage: BrimevioStorage)
