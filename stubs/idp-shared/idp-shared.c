/*
 * Stand-in for idp-shared, the identity SDK's closed native library (the maker's binary can't be had).
 *
 * It is NOT the real library: it does no cryptography, keeps no state and writes nothing through
 * its arguments. It only exports the symbols that the project's JNA interfaces declare
 * (Native.loadLibrary("idp-shared", ...) in util.a.y.memauth, util.memory, util.nativebridge,
 * util.idp.jna, util.idp.memory, util.auth.jna, util.auth.nativelib, util.auth.nativeshared, and the
 * method names of util.auth.binding.NativeAuthBinding and util.auth4.Loader.Source), so that the Java
 * wrappers can be run, and each returns the code the Java side reads as success: 0 (what
 * ErrorCodeMapper and the wrappers' callers take as "ok"), or 1 where the caller counts only 1 as
 * success (util.memory.SessionHandle, read by AuthProviderImpl.openSession).
 * No Java caller checks a licence or an expiry through this library; a symbol that did would refuse.
 *
 * Every entry takes no declared parameters: the C calling conventions of arm64 and x86-64 let a
 * function ignore the arguments its caller passes. Built by build.sh into target/native.
 */

#define OK 0
#define OPEN 1

#define ENTRY(name, code) int name(void) { return code; }

ENTRY(_8mwu7kFB86euyaT1soc7ifrJGYYhPDw4w, OK) /* util.a.y.memauth.IdpNativeBinding1ArgA */
ENTRY(_Gss9mxWU1ksxxVYjuqVubedNAfmjkWsA6, OK) /* util.a.y.memauth.IdpNativeBinding2ArgA */
ENTRY(_Gss9mxWU1kt4wf15Waf4Bvqp2dEtwU8Ju, OK) /* util.a.y.memauth.IdpNativeBinding2ArgB */
ENTRY(_5nNjX7xDEpGR5BqV8q9Dvg, OK) /* util.a.y.memauth.IdpNativeBinding2ArgC */
ENTRY(_GHCTPQZAz7vPP6G2DNLeGnVoeAcAqno8E, OK) /* util.a.y.memauth.IdpNativeBinding2ArgD */
ENTRY(_6dtEUkUM1WPMyciGXn8zgDr9r4df2K8siRogJfJrG6yc, OK) /* util.a.y.memauth.IdpNativeBinding2ArgE */
ENTRY(_HekSnw3GYtWb3jCzbdYRmz, OK) /* util.a.y.memauth.IdpNativeBinding2ArgF */
ENTRY(_Gss9mxWU1kt9xrB3TEiXPi8GQcwnTEw4K, OK) /* util.a.y.memauth.IdpNativeBinding2ArgG */
ENTRY(_485a2wdgkUMag7WUz4ZTqF, OK) /* util.a.y.memauth.IdpNativeBinding3ArgA */
ENTRY(_5btiBY7qrLvMX9UXYicDVr, OK) /* util.a.y.memauth.IdpNativeBinding3ArgB */
ENTRY(_3PhRVUSvQamu2P4UesC5HrihNszNFXKoH, OK) /* util.a.y.memauth.IdpNativeBinding3ArgC */
ENTRY(_3Jgfue26WunuLvAFbZWX25hZ5wfbTDUtk, OK) /* util.a.y.memauth.IdpNativeBinding3ArgD */
ENTRY(_GJ5BSbK7wmyduX8A7tWhnr, OK) /* util.a.y.memauth.IdpNativeBinding3ArgE */
ENTRY(_3Jgfue26Wuo6TmeELr1jx2A6XHuKWCnDi, OK) /* util.a.y.memauth.IdpNativeBinding3ArgF */
ENTRY(_2hhFvpN1PJf5btWVjDxWWfHToLpg5HyEhF1dG1y6XLsf, OK) /* util.a.y.memauth.IdpNativeBinding3ArgG */
ENTRY(_KtGpiBpRci4fZtkfPrcrAGsRsyKa3D5GWPpFGh41bM39oG8BvuiVh6, OK) /* util.a.y.memauth.IdpNativeBinding3ArgH */
ENTRY(_N8uYUase6SMH7oryoUCCL4gXNZvUaHqG2, OK) /* util.a.y.memauth.IdpNativeBinding3ArgI */
ENTRY(_GJ5BSbK7wmyNetuDqN6kYk, OK) /* util.a.y.memauth.IdpNativeBinding3ArgJ */
ENTRY(_KQXQD6aDkZpVatBQjLDymvWK6VzUSJdPN, OK) /* util.a.y.memauth.IdpNativeBinding3ArgK */
ENTRY(_485a2wdgkUMw4jieszJwxr, OK) /* util.a.y.memauth.IdpNativeBinding3ArgL */
ENTRY(_2hhFvpN1PJeqTd7UbXNUqAqLJ3AH17Km7KapoHWKAjLM, OK) /* util.a.y.memauth.IdpNativeBinding3ArgM */
ENTRY(_AaEucXvGDGetMrzoKAU977, OK) /* util.a.y.memauth.IdpNativeBinding3ArgN */
ENTRY(_3Jgfue26Wunnn7vWcJ6dVhHDqM9UWS3kP, OK) /* util.a.y.memauth.IdpNativeBinding3ArgO */
ENTRY(_KtGpiBpRci1thW7QcBtvPcMNLNZhRkDpdqyaL49ARDSyEpSWuMuxUK, OK) /* util.a.y.memauth.IdpNativeBinding3ArgP */
ENTRY(_2JVUiEpN6WLDeCuTpcvVD9, OK) /* util.a.y.memauth.IdpNativeBinding3ArgQ */
ENTRY(_65HMVkE1juVPNVnTJxJbhM, OK) /* util.a.y.memauth.IdpNativeBinding4ArgA */
ENTRY(_8dmpoLxUjvwZG4E4CuZ1TXswr2Fms7YWj, OK) /* util.a.y.memauth.IdpNativeBinding4ArgB */
ENTRY(_KQXQD6aDkZpT6vU1b4oc9LkqTMbgYSruH, OK) /* util.a.y.memauth.IdpNativeBinding4ArgC */
ENTRY(_3Jgfue26WunuLvAFbZWX25dGbeVtGv75S, OK) /* util.a.y.memauth.IdpNativeBinding4ArgD */
ENTRY(_L7mUqYUQ9399j5bhdpnPBbFr2cMf7XgyQ, OK) /* util.a.y.memauth.IdpNativeBinding4ArgE */
ENTRY(_beYsf2rmcjtSGLgnjNHtoLbsja63hSLM, OK) /* util.a.y.memauth.IdpNativeBinding5ArgA */
ENTRY(_R2KnDcxvFjGUaR1cTGK1yk, OK) /* util.a.y.memauth.IdpNativeBinding5ArgB */
ENTRY(_3PhRVUSvQamr8u3sSMggYjDUL4cjM7gBS, OK) /* util.a.y.memauth.IdpNativeBinding5ArgC */
ENTRY(_H6NMsHCECAAZHD38Sk7BCoPnGQ5kzWnstkGuBAGZdRat, OK) /* util.a.y.memauth.IdpNativeBinding7ArgA */
ENTRY(_4EsQEyLGwVSEE8teEMMV1b, OK) /* util.a.y.memauth.IdpSharedBinding01 */
ENTRY(_AUFaEesvDbAeKJowwBEmRfBb91RAYfd1D, OK) /* util.a.y.memauth.IdpSharedBinding02 */
ENTRY(_5AKvUgfFvxTJ5HK3QPtPq3hG6N7t6oYCtTLxgLuUpT8hzNtNsAQSoHN, OK) /* util.a.y.memauth.IdpSharedBinding03 */
ENTRY(_L7mUqYUQ938o9nmnM7BjHfd2m5u9NEUe6, OK) /* util.a.y.memauth.IdpSharedBinding04 */
ENTRY(_NoGu4tgQuPidc9uopBhKYjVKsx4xxxEBZ, OK) /* util.a.y.memauth.IdpSharedBinding05 */
ENTRY(_HXEFKZ3iqnXnHD8T3fHoq5, OK) /* util.a.y.memauth.IdpSharedBinding06 */
ENTRY(_485a2wdgkUNB5912LEdAfj, OK) /* util.a.y.memauth.IdpSharedBinding07 */
ENTRY(_7zVZrrdH5sdDsH6xq9H1BbTncXPQDz6ktfnGJZhffTdw, OK) /* util.a.y.memauth.IdpSharedBinding08 */
ENTRY(_6jvE2QzWEhjapEQkshretLQ4mJf9BqAgLR96DLsxnums, OK) /* util.a.y.memauth.IdpSharedBinding09 */
ENTRY(_8dmpoLxUjvwZG4E4CuZ1TYPaVMryCgdV3, OK) /* util.a.y.memauth.IdpSharedBinding10 */
ENTRY(_BCa6c5bEgPt8FaA93VAuS5QHGmxP1iuvw, OK) /* util.a.y.memauth.IdpSharedBinding11 */
ENTRY(_F2Q8SjfKJL7nxcwYh1jpAKL9HaWpn43Kh, OK) /* util.a.y.memauth.IdpSharedBinding12 */
ENTRY(_4kFxKYx8fA4CZE3rdU46QuNhMKCaSF1K7, OK) /* util.a.y.memauth.IdpSharedBinding13 */
ENTRY(_SaaYqhc2kv5eQS5C6CPqAxB81rX9MetuzFtbqP5JNFt, OK) /* util.a.y.memauth.IdpSharedBinding14 */
ENTRY(_SaaYqhc2kv9QJiPtz4d6ynFhquE3VCdYYJFDbTZ69zE, OK) /* util.a.y.memauth.IdpSharedBinding15 */
ENTRY(_3PhRVUSvQamutdqNkTKrcYxq5ip2zVpUQ, OK) /* util.a.y.memauth.IdpSharedBinding16 */
ENTRY(_8dmpoLxUjvwAkyjDV9RA1VT57JxC7Xac1, OK) /* util.a.y.memauth.IdpSharedBinding17 */
ENTRY(_485a2wdgkUMxJrE8jurisT, OK) /* util.a.y.memauth.IdpSharedBinding18 */
ENTRY(_beYsf2rmcjyXRFjuktzaRqre5MUSScLm, OK) /* util.a.y.memauth.IdpSharedBinding19 */
ENTRY(_JKb4n2Qq1jBViXvQBCeW3wyNRAs9bYiwU, OK) /* util.auth.jna.IdpSharedFourArgLib */
ENTRY(_AUFaEesvDbATxSEtUHF3g399Wh9LWPnys, OK) /* util.auth.jna.IdpSharedThreeArgLib */
ENTRY(_96GkERfKh1Emq3sBnmcaukMx9pT7B21Jf, OK) /* util.auth.jna.IdpSharedTwoArgLib */
ENTRY(_83GRp1fHQTXy9Q7iUzAdaaGFGjTe5rTuz, OK) /* util.auth.nativelib.AuthLibraryA */
ENTRY(_3HGi4QCmHN7ogtzC4U3gw1, OK) /* util.auth.nativelib.AuthLibraryB */
ENTRY(_5CiaHm3ZgJ695YdWeYfpQvu3HNdnKpr7U, OK) /* util.auth.nativeshared.AuthLibraryC */
ENTRY(_NfP6z1DeA5cubBAidiF4FjmbLBogpJYHQ, OK) /* util.auth.nativeshared.AuthLibraryD */
ENTRY(_NfP6z1DeA5cXt7GLP1z9V9ndVcaUEr62b, OK) /* util.auth.nativeshared.AuthLibraryE */
ENTRY(_L2XZBjoHbnyuzwb5gHSd3PVTjcCFPkRSC, OK) /* util.idp.jna.IdpSharedEightArgs */
ENTRY(_6vBQUzXsPWMeGTVgzcahuH, OK) /* util.idp.jna.IdpSharedFiveArgsA */
ENTRY(_Smm1KwaVWWL8a8yK54meBx, OK) /* util.idp.jna.IdpSharedFiveArgsB */
ENTRY(_Smm1KwaVWWLSo81Qs6rKSN, OK) /* util.idp.jna.IdpSharedSevenArgs */
ENTRY(_5NMi86eGma22SN9xJ3fWk872u8xLktjhN, OK) /* util.idp.jna.IdpSharedThreeArgsA */
ENTRY(_YA1dvfMkQoLmBdcnFnVCj1uqgFcW6nVW, OK) /* util.idp.jna.IdpSharedThreeArgsB */
ENTRY(_QVyRGUzrB1gKaVAVg9pph6, OK) /* util.idp.jna.IdpSharedTwoArgsA */
ENTRY(_KxFg3nbC2dmSsCDYGQHco, OK) /* util.idp.jna.IdpSharedTwoArgsB */
ENTRY(_24ksh12t63KSkoYpzB5cnh, OK) /* util.idp.memory.IdpOtherTripleCall */
ENTRY(_Cd3cjfaT4UqHbfQjSPNcEJLyXgCFC5TG7, OK) /* util.idp.memory.IdpPairCall */
ENTRY(_GvGJpNU4Ywv3eRdaf4oaHLBkMD4htzerh, OK) /* util.idp.memory.IdpQuintCall */
ENTRY(_5cpc72HoE2Lqw7kG6mDysuXAfvFH9pZEz, OK) /* util.idp.memory.IdpTripleCall */
ENTRY(_9ad9xav2vFU3QguDpyu1Q6FLtz6bhgQqDK92AQXMbaer, OK) /* util.memory.IdpSharedBindingF */
ENTRY(_Cd3cjfaT4UqbEGcwwCWZBDkdbpP3xGYT8, OK) /* util.memory.IdpSharedBindingG */
ENTRY(_CQNSdKsFgiQ, OK) /* util.memory.IdpSharedBindingH */
ENTRY(_HF1HwTJrrzYFhe5wvwES9egR2CeSoPfjt, OK) /* util.memory.IdpSharedBindingI */
ENTRY(_Cd3cjfaT4UqeoYquCDrdWeqXQE7LSasUk, OK) /* util.memory.IdpSharedBindingJ */
ENTRY(_Cd3cjfaT4UqZtuEeLHJcZs39smg936bGA, OK) /* util.memory.IdpSharedBindingK */
ENTRY(_5AczpThtiXcj5KfxLghh2eD8wBRsqidg7, OK) /* util.memory.IdpSharedBindingL */
ENTRY(_V6j8ANVcUqgwBFwVRVJ1Sz, OK) /* util.memory.IdpSharedBindingM */
ENTRY(_9ad9xav2vFTzHbUgguBsqH2e7sBxT7U2Ko5Y57x4awfR, OK) /* util.memory.IdpSharedBindingMf */
ENTRY(_Cd3cjfaT4UqPRM3v7fwEEVwXZAe7s8LdY, OK) /* util.memory.IdpSharedBindingMh */
ENTRY(_3UUsfCGDQCBiXJ6nDeYJvEB979qbPNSgi, OK) /* util.memory.IdpSharedBindingMi */
ENTRY(_5cpc72HoE2LfB9i83WtnxvyM9mRFESAHT, OK) /* util.memory.IdpSharedBindingMj */
ENTRY(_7LNttRD6eBzPnq5fxcDLrzJhw7wLtAqt8f3KNdnGX3LeNeRqDrL32B7, OK) /* util.memory.IdpSharedBindingMk */
ENTRY(_Cd3cjfaT4UqfGMFvsHVFx3p87PonJjQVL, OK) /* util.memory.IdpSharedBindingMl */
ENTRY(_Cd3cjfaT4UqNuZnG5TtWkaAN9rGRXfSE1, OPEN) /* util.memory.IdpSharedBindingMm */
ENTRY(_DfQnnyFarJz1BQ972nMDVf, OK) /* util.memory.IdpSharedBindingMn */
ENTRY(_9ad9xav2vFU3QguDpyu1Q6FsAdayPTtvHmA2mCYp3nfA, OK) /* util.memory.IdpSharedBindingMo */
ENTRY(_DpyeEcyKbppXmdMXryLK9w, OK) /* util.memory.IdpSharedBindingMp */
ENTRY(_7LNttRD6eBzPnq5fxcDLrzJhw7wLtAqt8vKrD639HbLNJniAuMGq6oF, OK) /* util.memory.IdpSharedBindingMq */
ENTRY(_9ad9xav2vFU3QguDpyu1Q5pXoBgpA9dyRfPcGzBjGSUv, OK) /* util.memory.IdpSharedBindingMr */
ENTRY(_Cd3cjfaT4UqPRM3v7fwEEW6r7vu79tgda, OK) /* util.memory.IdpSharedBindingMs */
ENTRY(_DfQnnyFarJz3jwtxTC8BNt, OK) /* util.memory.IdpSharedBindingMt */
ENTRY(_6UhLhuzHbxo, OK) /* util.memory.IdpSharedBindingMu */
ENTRY(_PWBWScc7zRWrBEGd9AYqjADnqvjsXdkPubYeYnBgRdF, OK) /* util.memory.IdpSharedBindingMv */
ENTRY(_5AczpThtiXctf5i27mYSJFmzouehxAsiK, OK) /* util.memory.IdpSharedBindingN */
ENTRY(_88sz9XXbKdXeaE36bWMh7mGNXYj4p86id, OK) /* util.memory.IdpSharedBindingO */
ENTRY(_C5FdwPQRMrtKfKFPjrXqVB, OK) /* util.memory.IdpSharedBindingP */
ENTRY(_aRFCeqe7D7P23zB9P7NMXdtc45e9oadu7u1p4noHtag, OK) /* util.memory.IdpSharedBindingQ */
ENTRY(_PEdRoFk3HUP4D8rZTuNkCC, OK) /* util.memory.IdpSharedBindingR */
ENTRY(_HZUYY9za4x3RG2x4RnGahuAcoGz1WQ2zsmDwkZQpLxo2, OK) /* util.memory.IdpSharedBindingRf */
ENTRY(_U2RvyR59SXwCmibTvkjGGP, OK) /* util.memory.IdpSharedBindingRg */
ENTRY(_aRFCeqe7D7P23zB9P7NMXdtc45e9oaduSgVGZD6mcnH, OK) /* util.memory.IdpSharedBindingRh */
ENTRY(_EwD2zn8sX5VRF2qrTPV4srBbAsH7JdCAX7khczMUPXYw, OK) /* util.memory.IdpSharedBindingRi */
ENTRY(_EZ5JYyNfngVo33b1e2xiytu7n2MiJqS2n, OK) /* util.memory.IdpSharedBindingRj */
ENTRY(_9ad9xav2vFU3QguDpyu1Q6MWFjfNaQiYSv7E5jdjdpd7, OK) /* util.memory.IdpSharedBindingRk */
ENTRY(_9XBTrgUgELHKkK4vZEdjVXA8vNMh8GCmH, OK) /* util.memory.IdpSharedBindingRl */
ENTRY(_PZPZw4qLtmP6yfKuY2sWPP, OK) /* util.memory.IdpSharedBindingRm */
ENTRY(_5cpc72HoE2LqG3WWgBvfmSmzp88htT5Rz, OK) /* util.memory.IdpSharedBindingRn */
ENTRY(_aRFCeqe7D7P23zB9P7NMXdtc45e9oadu6rwEhPzQmRu, OK) /* util.memory.IdpSharedBindingRo */
ENTRY(_A4zRTYzrV8s7edmty1xeGwbrgJ7QzNuESX5U5zYNp7mx, OK) /* util.memory.IdpSharedBindingRp */
ENTRY(_LMxJwxXzd215Sx4oawjunYxyiQd4NGuZB, OK) /* util.memory.IdpSharedBindingRq */
ENTRY(_5cpc72HoE2Lqw7kG6mDysuCP2UtbWjJnV, OK) /* util.memory.IdpSharedBindingRr */
ENTRY(_Cd3cjfaT4UqKpvu6LCf95BoPTaB5fbW8Q, OK) /* util.memory.IdpSharedBindingRs */
ENTRY(_Cd3cjfaT4UqmnKUrnXYVKBtPeTXPczxMB, OK) /* util.memory.IdpSharedBindingRt */
ENTRY(_2Dz5fCtFb9rvSYdqoW3NCLMMpWQYgJFdo, OK) /* util.memory.IdpSharedBindingRu */
ENTRY(_7FmiQWCDudyWpTJYuQNbtR, OK) /* util.memory.IdpSharedBindingS */
ENTRY(_7LNttRD6eBzMV8nDcs2QyoRkz1JGQKyYQYdRLwN6cydwWMnN4UHyXhJ, OK) /* util.memory.IdpSharedBindingT */
ENTRY(_EzJNCd7C4ztUqSMTaXQfQmBjwBVGQN9SD, OK) /* util.nativebridge.IdpNativeBinaryEight */
ENTRY(_BKxHrKWf2jSHBhEuwiYjwNtLjhH7cJhf9f8v5zgsq1C1, OK) /* util.nativebridge.IdpNativeBinaryEleven */
ENTRY(_CiqoUC3HNRmuwpHcRE2NsvgmjEMaozB5Guzbt8K8F94C, OK) /* util.nativebridge.IdpNativeBinaryFive */
ENTRY(_7n9w1VQQ9t1sFpBUPoUvQ9, OK) /* util.nativebridge.IdpNativeBinaryFour */
ENTRY(_CiqoUC3HNRmuwpHcRE2NsvXU6u5rjy8yaVnG6DsF7et8, OK) /* util.nativebridge.IdpNativeBinaryNine */
ENTRY(_Gss9mxWU1ksyzFpEtFC3h4woLXPSky8A8, OK) /* util.nativebridge.IdpNativeBinaryOne */
ENTRY(_DkBTj4BRKbc2ovQAvW9CfrGyk2AyFenzh, OK) /* util.nativebridge.IdpNativeBinarySeven */
ENTRY(_EzJNCd7C4zte2tJhkNV1iUotaPmyebF7b, OK) /* util.nativebridge.IdpNativeBinarySix */
ENTRY(_61Fb47uRs8GoF8Gi6yrbsXpBFodFaMW9o, OK) /* util.nativebridge.IdpNativeBinaryTen */
ENTRY(_D77kJfwkbn5UJDdtnZxnBCnmPSud6pvzkiw8p5Y8Hv6E, OK) /* util.nativebridge.IdpNativeBinaryThree */
ENTRY(_EzJNCd7C4ztiu1uqd7G9zYv4TtwUtWFo4, OK) /* util.nativebridge.IdpNativeBinaryTwo */
ENTRY(_BKxHrKWf2jSM2CHRHL3HSTib6JURRygUsroPQVFuXvwL, OK) /* util.nativebridge.IdpNativeQuaternaryOne */
ENTRY(_Pvqh2WuDrZ4AR2Cehsv47oiUgAmeDJGPU, OK) /* util.nativebridge.IdpNativeQuaternaryTwo */
ENTRY(_HQ38T9VjVMign41bXsnpZnWVU9L2mB7T1, OK) /* util.nativebridge.IdpNativeSenaryOne */
ENTRY(_En6k5KydLHFyJbVN7safAw1wpppcVUa8Q, OK) /* util.nativebridge.IdpNativeTernaryFive */
ENTRY(_6nU55nc8ytFfLCcUTmig159MEsVK1ApL9, OK) /* util.nativebridge.IdpNativeTernaryFour */
ENTRY(_MvnZQKeVq7x1EMJfGqybbGg74szSJ7ohf, OK) /* util.nativebridge.IdpNativeTernaryOne */
ENTRY(_EzJNCd7C4ztYR4RE296aM3ZnrocNYzGwa, OK) /* util.nativebridge.IdpNativeTernaryThree */
ENTRY(_HQ38T9VjVMign41bXsnpZntNzmPfLPnde, OK) /* util.nativebridge.IdpNativeTernaryTwo */
ENTRY(_DkBTj4BRKbbyREyEHwpkfuh7KGuMUikYw, OK) /* util.nativebridge.IdpNativeUnaryOne */
ENTRY(_LxszSeRZ2Ex3wW4X3CcYHiaQTbjcb3QK4, OK) /* util.nativebridge.IdpNativeUnaryTwo */

/* util.auth.binding.NativeAuthBinding binds these by its methods' names */
ENTRY(openSession, OK)
ENTRY(openSessionWithData, OK)
ENTRY(openSessionWithKey, OK)
ENTRY(openDefaultSession, OK)
ENTRY(openSessionCode, OK)
ENTRY(openSessionMode, OK)
ENTRY(readCode, OK)
ENTRY(release, OK)
ENTRY(contains, OK)
ENTRY(readEntries, OK)
ENTRY(applyName, OK)
ENTRY(openChannel, OK)
ENTRY(encryptWith, OK)
ENTRY(closeSession, OK)
ENTRY(transform, OK)
ENTRY(getCode, OK)
ENTRY(getId, OK)
ENTRY(getMode, OK)
ENTRY(getDomain, OK)
ENTRY(getSlot, OK)
ENTRY(getSupported, OK)
ENTRY(getService, OK)
ENTRY(isLocked, OK)
ENTRY(getConfiguration, OK)
ENTRY(activateAuthMode, OK)
ENTRY(deactivateAuthMode, OK)
ENTRY(getAuthMode, OK)
ENTRY(isMultiAuthModeEnabled, OK)

/* util.auth4.Loader.Source (foundation's) binds these by its methods' names */
ENTRY(readFirst, OK)
ENTRY(readSecond, OK)
