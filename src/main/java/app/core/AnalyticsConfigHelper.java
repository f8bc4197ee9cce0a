/*
 * Holds a set of shared singleton helper objects and implements several unrelated callback
 * interfaces, one method per interface. parseParameters and serializeKey convert between key-data
 * records and parameter objects. The first reads a KMS AEAD key record into KmsAeadParameters, and
 * the second writes HmacParameters into an HMAC key record. The other methods read a numeric flag,
 * map the current UI mode to a DeviceType, hand out the background handler, close a resource and
 * delegate Firebase analytics component creation. The only mutable shared state is the static
 * uiModeManager, which getDeviceType reads.
 */
package app.core;

import adsview.Closeable;

import android.app.UiModeManager;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import common.DeviceType;
import common.ExtensionRegistry;
import common.ExtensionRegistryLite;
import common.HmacKeyProto;
import common.HmacParameters;
import common.HmacParamsProto;
import common.HmacProtos;
import common.HmacVariantProto;
import common.InvalidProtocolBufferException;
import common.Key;
import common.KeyData;
import common.KeyDataProto;
import common.KeyDataProtoBuilder;
import common.KeyDataWrapper;
import common.KeyFormat;
import common.KeyRegistryProvider;
import common.KeyTemplateSource;
import common.KeyTypeFactory;
import common.KmsAeadKey;
import common.KmsAeadParameters;
import common.ObjectFactory;
import common.OutputPrefixType;
import common.ParameterFactory;
import common.ParserFactory;
import common.Preconditions;
import common.ProtoBuilder;
import common.ProtoConverter;
import common.ProtoRegistries;
import common.Releasable;
import common.TemplateFactory;

import components.ComponentContainer;
import components.ComponentRegistrar;

import flags.FlagValue;
import flags.FlagValueProvider;
import flags.FlagValues;

import handlers.BackgroundHandler;
import handlers.HandlerProvider;
import handlers.MainThreadHolder;

import markers.Sentinel;

import measurement.FlagStoreLong;

import java.security.GeneralSecurityException;

/**
 * The class has no instance fields, so all the static instances created below behave identically
 * and differ only in identity.
 */
public final class AnalyticsConfigHelper
        implements KeyFormat,
                   HandlerProvider,
                   Releasable,
                   KeyTemplateSource,
                   KeyRegistryProvider,
                   FlagValueProvider,
                   ComponentRegistrar {

    public static final AnalyticsConfigHelper INSTANCE;
    public static final Sentinel UNINITIALIZED_STATE;
    public static final Sentinel NULL_STATE;
    public static final AnalyticsConfigHelper DEFAULT_PARSER;
    public static final AnalyticsConfigHelper FALLBACK_INSTANCE;
    public static final AnalyticsConfigHelper ADAPTER_INSTANCE;
    public static final int[] GNT_TEMPLATE_ATTRS;
    public static final ParserFactory PARSER_FACTORY;
    public static final Sentinel CONDITION_FALSE_STATE;
    public static final TemplateFactory TEMPLATE_FACTORY;
    /**
     * This is the only non-final static field and is null until some other code assigns it. While
     * it is null, getDeviceType returns OTHER.
     */
    public static UiModeManager uiModeManager;
    public static final ObjectFactory SERIALIZER_FACTORY;
    public static final ObjectFactory KEY_FACTORY;
    public static final ParameterFactory PARAMETER_FACTORY;
    public static final AnalyticsConfigHelper CONFIG_INSTANCE;
    public static final KeyTypeFactory KEY_TYPE_UNKNOWN;

    static {
        KEY_TYPE_UNKNOWN = new KeyTypeFactory(0);
        SERIALIZER_FACTORY = new ObjectFactory(1);
        INSTANCE = new AnalyticsConfigHelper();
        TEMPLATE_FACTORY = new TemplateFactory(1);
        PARSER_FACTORY = new ParserFactory(1);
        PARAMETER_FACTORY = new ParameterFactory(4);
        KEY_FACTORY = new ObjectFactory(4);
        FALLBACK_INSTANCE = new AnalyticsConfigHelper();
        DEFAULT_PARSER = new AnalyticsConfigHelper();
        // A one-element attribute array holding gnt_template_type, in the array form that
        // styled-attribute lookups take.
        GNT_TEMPLATE_ATTRS = new int[]{R.attr.gnt_template_type};
        ADAPTER_INSTANCE = new AnalyticsConfigHelper();
        CONFIG_INSTANCE = new AnalyticsConfigHelper();
        // Each Sentinel is a fresh instance, so these three markers are distinct by reference from
        // one another and from every other value.
        NULL_STATE = new Sentinel("NULL", 3);
        UNINITIALIZED_STATE = new Sentinel("UNINITIALIZED", 3);
        CONDITION_FALSE_STATE = new Sentinel("CONDITION_FALSE", 3);
    }

    /**
     * The argument is ignored. SharedHelpers uses this constructor with null to build its
     * EMPTY_CONTEXT.
     */
    public AnalyticsConfigHelper(Object ignored) {
    }

    public AnalyticsConfigHelper() {
    }

    /**
     * Accepts only KMS AEAD key data with a RAW prefix and returns KmsAeadParameters carrying the
     * stored key URI. It is the inverse of SharedHelpers.serializeKey, so a round trip keeps the
     * same URI.
     */
    @Override
    public final Key parseParameters(KeyData keyData) throws GeneralSecurityException {
        ExtensionRegistry extensionRegistry = ProtoRegistries.REGISTRY;
        KeyDataWrapper wrapper = (KeyDataWrapper) keyData;
        if (wrapper.keyData.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
            try {
                // The record's value bytes are parsed as a KmsAeadKey message with no extensions.
                // Malformed bytes raise InvalidProtocolBufferException, which is rewrapped below.
                KmsAeadKey keyFormat = KmsAeadKey.parseFrom(wrapper.keyData.getValue(), ExtensionRegistryLite.EMPTY_REGISTRY);
                // Any other prefix type is rejected with a GeneralSecurityException that names
                // both the prefix and the parsed format.
                if (wrapper.keyData.getOutputPrefixType() == OutputPrefixType.RAW) {
                    String keyUri = keyFormat.getKeyUri();
                    return new KmsAeadParameters(keyUri);
                }
                throw new GeneralSecurityException(text.TextJoiner.join("Only key templates with RAW are accepted, but got ", String.valueOf(wrapper.keyData.getOutputPrefixType()), " with format ", String.valueOf(keyFormat)));
            } catch (InvalidProtocolBufferException e) {
                // Parse failures surface as GeneralSecurityException, with the protobuf error kept
                // as the cause.
                throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
            }
        } else {
            // A wrong type URL is an IllegalArgumentException and not a GeneralSecurityException,
            // so callers that catch only the checked exception will not see it.
            throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: " + wrapper.keyData.getTypeUrl());
        }
    }

    /**
     * Builds a params message from the key size, tag size and variant, nests it in an HMAC key
     * message with version 0, and stores that key's bytes as the value of a key-data record under
     * the HMAC type URL.
     */
    @Override
    public final KeyData serializeKey(Key key) throws GeneralSecurityException {
        HmacParameters hmacParameters = (HmacParameters) key;
        ProtoConverter hashTypeConverter = HmacProtos.HASH_TYPE_CONVERTER;
        KeyDataProtoBuilder keyDataBuilder = KeyDataProto.newBuilder();
        keyDataBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.HmacKey");
        ProtoBuilder keyBuilder = HmacKeyProto.newBuilder();
        ProtoBuilder paramsBuilder = HmacParamsProto.newBuilder();
        int keySize = hmacParameters.keySize;
        // Each builder mutation is preceded by copyOnWrite, so the builder's instance is a private
        // mutable copy before its setter runs. Skipping it could alter a message that was already
        // built.
        paramsBuilder.copyOnWrite();
        HmacParamsProto.setKeySize((HmacParamsProto) paramsBuilder.instance, keySize);
        paramsBuilder.copyOnWrite();
        HmacParamsProto.setTagSize((HmacParamsProto) paramsBuilder.instance, hmacParameters.tagSize);
        HmacVariantProto hmacVariantProto = (HmacVariantProto) HmacProtos.VARIANT_CONVERTER.convert(hmacParameters.variant);
        paramsBuilder.copyOnWrite();
        HmacParamsProto.setVariant((HmacParamsProto) paramsBuilder.instance, hmacVariantProto);
        HmacParamsProto hmacParamsProto = (HmacParamsProto) paramsBuilder.build();
        keyBuilder.copyOnWrite();
        HmacKeyProto.setParams((HmacKeyProto) keyBuilder.instance, hmacParamsProto);
        keyBuilder.copyOnWrite();
        HmacKeyProto.setVersion((HmacKeyProto) keyBuilder.instance, 0);
        HmacKeyProto hmacKeyProto = (HmacKeyProto) keyBuilder.build();
        // The nested message is stored as serialized bytes, not as an object, so readers must
        // parse it back from the value.
        keyDataBuilder.setValue(hmacKeyProto.toByteString());
        keyDataBuilder.setOutputPrefixType((OutputPrefixType) HmacProtos.VARIANT_CONVERTER.convert(hmacParameters.variant));
        KeyDataProto keyDataProto = (KeyDataProto) keyDataBuilder.build();
        return KeyDataWrapper.wrap(keyDataProto);
    }

    /**
     * Reads the long flag value and narrows it to int. Values outside the int range wrap, so
     * 4294967297L comes back as 1.
     */
    @Override
    public Object getFlagValue() {
        FlagValue flagValue = FlagValues.DEFAULT;
        return (int) FlagStoreLong.INSTANCE.get().getValue();
    }

    /**
     * Maps the UI mode type to a device type. Mode 1 (normal) gives MOBILE, mode 4 (television)
     * gives CTV, and any other mode or a missing manager gives OTHER.
     */
    public static DeviceType getDeviceType() {
        DeviceType deviceType = DeviceType.OTHER;
        UiModeManager manager = uiModeManager;
        if (manager != null) {
            int currentModeType = manager.getCurrentModeType();
            if (currentModeType == 1) {
                DeviceType mobile = DeviceType.MOBILE;
                return mobile;
            } else if (currentModeType != 4) {
                return deviceType;
            } else {
                DeviceType ctv = DeviceType.CTV;
                return ctv;
            }
        }
        return deviceType;
    }

    /**
     * Returns the background handler from MainThreadHolder after a null check, so calling it
     * before that handler is set fails instead of returning null.
     */
    @Override
    public Object getHandler() {
        BackgroundHandler handler = MainThreadHolder.backgroundHandler;
        Preconditions.checkNotNull(handler);
        return handler;
    }

    /**
     * The resource must be a Closeable, or the cast throws ClassCastException.
     */
    @Override
    public void release(Object resource) {
        ((Closeable) resource).close();
    }

    /**
     * Delegates component creation to the Firebase analytics connector registrar's lambda with the
     * given container.
     */
    @Override
    public Object getComponents(ComponentContainer container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
