/*
 * Stand-in for EB tresos Studio's model interface ISwDataDefProps (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.types.Numerical;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.auxillaryobjects.ISwAddrMethod;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.basetypes.ISwBaseType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.calibrationparameter.ISwCalprmAxisSet;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.constants.IValueSpecification;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IDataConstr;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuMethod;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationPrimitiveDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.recordlayout.ISwRecordLayout;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.units.IUnit;

public interface ISwDataDefProps extends IEntity {
  ISwBaseType getBaseType();
  ICompuMethod getCompuMethod();
  IDataConstr getDataConstr();
  String getDisplayFormat();
  IImplementationDataType getImplementationDataType();
  IValueSpecification getInvalidValue();
  String getMcFunction();
  Double getStepSize();
  ISwAddrMethod getSwAddrMethod();
  String getSwAlignment();
  SwCalibrationAccessEnum getSwCalibrationAccess();
  ISwCalprmAxisSet getSwCalprmAxisSet();
  ISwDataDependency getSwDataDependency();
  SwImplPolicyEnum getSwImplPolicy();
  String getSwInterpolationMethod();
  Boolean getSwIsVirtual();
  ISwRecordLayout getSwRecordLayout();
  ISwTextProps getSwTextProps();
  Numerical getSwValueBlockSize();
  IUnit getUnit();
  IApplicationPrimitiveDataType getValueAxisDataType();
  void setBaseType(ISwBaseType baseType);
  void setCompuMethod(ICompuMethod compuMethod);
  void setDataConstr(IDataConstr dataConstr);
  void setDisplayFormat(String displayFormat);
  void setImplementationDataType(IImplementationDataType implementationDataType);
  void setInvalidValue(IValueSpecification invalidValue);
  void setMcFunction(String mcFunction);
  void setStepSize(Double stepSize);
  void setSwAddrMethod(ISwAddrMethod swAddrMethod);
  void setSwAlignment(String swAlignment);
  void setSwCalibrationAccess(SwCalibrationAccessEnum swCalibrationAccess);
  void setSwCalprmAxisSet(ISwCalprmAxisSet swCalprmAxisSet);
  void setSwDataDependency(ISwDataDependency swDataDependency);
  void setSwImplPolicy(SwImplPolicyEnum swImplPolicy);
  void setSwInterpolationMethod(String swInterpolationMethod);
  void setSwIsVirtual(Boolean swIsVirtual);
  void setSwRecordLayout(ISwRecordLayout swRecordLayout);
  void setSwTextProps(ISwTextProps swTextProps);
  void setSwValueBlockSize(Numerical swValueBlockSize);
  void setUnit(IUnit unit);
  void setValueAxisDataType(IApplicationPrimitiveDataType valueAxisDataType);
}
